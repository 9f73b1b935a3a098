package unnamed;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import static org.junit.Assert.fail;

/**
 * Starts the app as the emulator starts it (headless, record stores in memory) and works its
 * screens as a user would: commands, keys, and what a screen paints.
 */
final class Emulator {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/** Starts the app; with the ad server's stand-in as its HTTP proxy, or with nothing listening there. */
	static void start(boolean adServer) throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		if (adServer) {
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			final Process server = new ProcessBuilder(java, "stubs/AdServer.java", String.valueOf(port)).inheritIO().start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			waitUntil("the ad server", () -> {
				try (Socket socket = new Socket("127.0.0.1", port)) {
					return true;
				} catch (Exception e) {
					return false;
				}
			});
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "migitalEngine.EngineMidlet" });
	}

	/** Starts the app and follows the permission note with Skip and Yes to the slide menu. */
	static MenuScreen startToMenu(boolean adServer) throws Exception {
		start(adServer);
		waitFor(javax.microedition.lcdui.Form.class);
		command("Skip");
		command("Yes");
		return waitFor(MenuScreen.class);
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitUntil(String what, Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				fail("waited in vain for " + what + "; the screen is " + current());
			}
			Thread.sleep(50);
		}
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current() {
		return MIDletBridge.getMIDletAccess() == null || display() == null ? null : display().getCurrent();
	}

	static <T> T waitFor(Class<T> screen) throws Exception {
		waitUntil("a " + screen.getSimpleName(), () -> screen.isInstance(current()));
		return screen.cast(current());
	}

	/** Waits until the display has handled every event put before. */
	static void sync() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		display().getDisplay().callSerially(done::countDown);
		done.await(10, TimeUnit.SECONDS);
	}

	static void command(String label) throws Exception {
		sync();
		Displayable screen = current();
		Vector commands = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command command = ((CommandUI) commands.elementAt(i)).getCommand();
			if (command.getLabel().equals(label)) {
				display().commandAction(command, screen);
				sync();
				return;
			}
		}
		fail("no command " + label + " on " + screen);
	}

	/** Chooses an item of the list shown, as fire on it does. */
	static void choose(String item) throws Exception {
		waitUntil("a list with " + item, () -> indexIn(current(), item) >= 0);
		((List) current()).setSelectedIndex(indexIn(current(), item), true);
		key(FIRE);
	}

	private static int indexIn(Displayable screen, String item) {
		for (int i = 0; screen instanceof List && i < ((List) screen).size(); i++) {
			if (((List) screen).getString(i).equals(item)) {
				return i;
			}
		}
		return -1;
	}

	static void key(int keyCode) throws Exception {
		sync();
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
		sync();
	}

	/** Moves the selection on the menu's icon bar to an item. */
	static void select(MenuScreen menu, int item) throws Exception {
		Field selected = MenuScreen.class.getDeclaredField("menuIndex");
		selected.setAccessible(true);
		for (int moves = 0; selected.getInt(menu) != item && moves < 8; moves++) {
			key(RIGHT);
		}
	}

	static void runItem(MenuScreen menu, int item) throws Exception {
		select(menu, item);
		key(FIRE);
	}

	/** The colour a screen paints at a point. */
	static int pixel(Canvas screen, int x, int y) throws Exception {
		sync();
		Image image = Image.createImage(screen.getWidth(), screen.getHeight());
		screen.getClass().getMethod("paint", Graphics.class).invoke(screen, image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	/** The number of the slide shown: slide N is blank in grey N * 12. */
	static int slide(MenuScreen menu) throws Exception {
		return Math.round((pixel(menu, menu.getWidth() / 2, menu.getHeight() / 2) & 0xFF) / 12f);
	}

	/** Whether the icon bar shows: its orange in the margin left of the icons. */
	static boolean barShown(MenuScreen menu) throws Exception {
		for (int y = menu.getHeight() / 2; y < menu.getHeight(); y++) {
			if (pixel(menu, 4, y) == 0xFFC864) {
				return true;
			}
		}
		return false;
	}
}
