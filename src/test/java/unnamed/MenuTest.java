package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.TreeSet;
import java.util.Vector;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

/** The slide menu and the screens it opens, in one app started through the note's Skip and Yes. */
public class MenuTest {
	private static MenuScreen menu;
	/**
	 * Texts of emulator messages, oldest first; each ad link the app opens arrives here as one.
	 */
	private static final Vector<String> opened = new Vector<>();

	@BeforeClass
	public static void startApp() throws Exception {
		// Registered before the start so that no message from the app is missed.
		Message.addListener((level, title, text, error) -> opened.add(text));
		menu = Emulator.startToMenu(true);
	}

	@Test
	public void previousAndNextImageWrapOverTheSlides() throws Exception {
		// Stepping back once more than the slide number passes slide 0: from slide 3, four presses
		// give 2, 1, 0, then 20, the last of 21 slides.
		for (int slide = Emulator.slide(menu); slide >= 0; slide--) {
			Emulator.runItem(menu, 0);
		}
		assertEquals(20, Emulator.slide(menu));
		Emulator.runItem(menu, 1);
		assertEquals(0, Emulator.slide(menu));
		Emulator.runItem(menu, 1);
		assertEquals(1, Emulator.slide(menu));
	}

	@Test
	public void hideLetsTheArrowsStepTheSlides() throws Exception {
		// Item 3 hides the icon bar; then left and right step the slides modulo 21, UP and the
		// left soft key bring the bar back and '8' hides it.
		Emulator.runItem(menu, 3);
		assertFalse(Emulator.barShown(menu));
		int slide = Emulator.slide(menu);
		Emulator.key(Emulator.RIGHT);
		assertEquals((slide + 1) % 21, Emulator.slide(menu));
		Emulator.key(Emulator.LEFT);
		assertEquals(slide, Emulator.slide(menu));
		Emulator.key(Emulator.UP);
		assertTrue(Emulator.barShown(menu));
		Emulator.key('8');
		assertFalse(Emulator.barShown(menu));
		Emulator.key(Emulator.LEFT_SOFT);
		assertTrue(Emulator.barShown(menu));
	}

	@Test
	public void slideShowAdvancesOnItsTimerUntilStopped() throws Exception {
		Emulator.runItem(menu, 2);
		assertEquals(0, Emulator.slide(menu));
		long started = System.currentTimeMillis();
		Emulator.waitUntil("the next slide", () -> Emulator.slide(menu) == 1);
		// The first tick may not come before the saved duration in seconds, less 300 ms slack.
		assertTrue(System.currentTimeMillis() - started > SettingStore.savedValue * 1000 - 300);
		Emulator.key(Emulator.RIGHT_SOFT);
		int stopped = Emulator.slide(menu);
		// A full period plus 500 ms with no change shows the show stopped.
		Thread.sleep(SettingStore.savedValue * 1000 + 500);
		assertEquals(stopped, Emulator.slide(menu));
		assertTrue(Emulator.barShown(menu));
	}

	@Test
	public void settingSavesTheDurationAndStartsTheShowAtIt() throws Exception {
		Emulator.runItem(menu, 5);
		SettingCanvas setting = Emulator.waitFor(SettingCanvas.class);
		Emulator.key(Emulator.FIRE);
		// Key '2' moves the choice until it is entry 0; UP there wraps to entry 9 and '8' wraps
		// back to 0.
		while (setting.selectedIndex != 0) {
			Emulator.key('2');
		}
		Emulator.key(Emulator.UP);
		assertEquals(9, setting.selectedIndex);
		Emulator.key('8');
		Emulator.key(Emulator.FIRE);
		Emulator.key(Emulator.RIGHT_SOFT);
		assertSame(menu, Emulator.waitFor(MenuScreen.class));
		long started = System.currentTimeMillis();
		// Back on the menu the show runs at entry 0's duration; two ticks must take 1.7 to 3.5 s.
		Emulator.waitUntil("two slides", () -> Emulator.slide(menu) == 2);
		long took = System.currentTimeMillis() - started;
		assertTrue("two slides took " + took + " ms", took > 1700 && took < 3500);
		Emulator.key(Emulator.RIGHT_SOFT);

		Emulator.runItem(menu, 5);
		// Reopening still shows entry 0, so the choice was saved.
		assertEquals(0, Emulator.waitFor(SettingCanvas.class).selectedIndex);
		Emulator.key(Emulator.RIGHT_SOFT);
		Emulator.waitFor(MenuScreen.class);
		Emulator.key(Emulator.RIGHT_SOFT);
	}

	@Test
	public void helpShowsTheControlsAndBackReturnsToTheMenu() throws Exception {
		Emulator.runItem(menu, 6);
		HelpScreen help = Emulator.waitFor(HelpScreen.class);
		assertEquals("Controls:", lines(help).elementAt(1));
		Emulator.key(Emulator.RIGHT_SOFT);
		assertSame(menu, Emulator.waitFor(MenuScreen.class));
	}

	@Test
	public void aboutItemsShowTheirTextsAndBackLeadsToAboutThenTheMenu() throws Exception {
		// Left soft opens About; an About item's text reuses the same HelpScreen, whose right soft
		// key then returns to About, not the menu.
		Emulator.runItem(menu, 6);
		HelpScreen help = Emulator.waitFor(HelpScreen.class);
		Emulator.key(Emulator.LEFT_SOFT);
		Emulator.waitFor(AboutScreen.class);
		Emulator.key(Emulator.FIRE);
		assertSame(help, Emulator.waitFor(HelpScreen.class));
		assertEquals("Slide Show Bikini", lines(help).elementAt(0));
		Emulator.key(Emulator.RIGHT_SOFT);
		Emulator.waitFor(AboutScreen.class);
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.FIRE);
		Emulator.waitFor(HelpScreen.class);
		assertEquals("Email: info@nexora.example", lines(help).elementAt(0));
		Emulator.key(Emulator.RIGHT_SOFT);
		Emulator.waitFor(AboutScreen.class);
		Emulator.key(Emulator.RIGHT_SOFT);
		assertSame(menu, Emulator.waitFor(MenuScreen.class));
	}

	@Test
	public void appPowerMakesTheMenuTheScreenToComeBackTo() throws Exception {
		// Item 4 must leave the menu as EngineController.lastScreen: after another screen takes
		// over, pause and start reach startApp's resume branch, which shows it.
		Emulator.runItem(menu, 4);
		Emulator.display().setCurrent(new Form("another application"));
		Emulator.waitFor(Form.class);
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		assertSame(menu, Emulator.waitFor(MenuScreen.class));
	}

	@Test
	public void bannersShowAndUpDownSelectAndFireOpensTheirLinks() throws Exception {
		// Ads load on their own thread; bannerHeight turns nonzero once setBounds sees an ad.
		Emulator.waitUntil("the ads", () -> AdEngine.bannerHeight > 0);
		// One row inside each banner's border, where the unselected fill shows.
		int bottom = menu.getHeight() - AdEngine.bannerHeight + 1;
		assertEquals(0x202020, Emulator.pixel(menu, 80, 1));
		assertEquals(0x202020, Emulator.pixel(menu, 80, bottom));
		String link = "http://ads.example/MAPS/Click/YOUR_DUC_CODE/YOUR_APP_ID/";
		assertEquals(new TreeSet<>(Arrays.asList(link + 1, link + 2)),
				new TreeSet<>(Arrays.asList(AdEngine.firstAd[1], AdEngine.secondAd[1])));
		Emulator.select(menu, 1);
		Emulator.key(Emulator.DOWN);
		assertEquals(0x3366FF, Emulator.pixel(menu, 80, bottom));
		Emulator.key(Emulator.UP);
		assertEquals(0x3366FF, Emulator.pixel(menu, 80, 1));
		assertEquals(0x202020, Emulator.pixel(menu, 80, bottom));
		Emulator.key(Emulator.FIRE);
		assertOpened(AdEngine.firstAd[1]);

		Emulator.runItem(menu, 5);
		SettingCanvas setting = Emulator.waitFor(SettingCanvas.class);
		Emulator.key(Emulator.DOWN);
		// The setting screen's bottom banner sits 18 px higher, and row 16 falls in its top
		// banner.
		assertEquals(0x3366FF, Emulator.pixel(setting, 80, setting.getHeight() - 18 - AdEngine.bannerHeight + 1));
		Emulator.key(Emulator.FIRE);
		assertOpened(AdEngine.secondAd[1]);
		Emulator.key(Emulator.UP);
		assertEquals(0x3366FF, Emulator.pixel(setting, 80, 16));
		Emulator.key(Emulator.FIRE);
		assertOpened(AdEngine.firstAd[1]);
		Emulator.key(Emulator.RIGHT_SOFT);
		Emulator.waitFor(MenuScreen.class);
		Emulator.key(Emulator.RIGHT_SOFT);
	}

	/**
	 * Waits for a message, then matches the oldest against the emulator's URL-request text.
	 */
	private static void assertOpened(String link) throws Exception {
		Emulator.waitUntil(link, () -> opened.size() > 0);
		assertEquals("MIDlet requests that the device handle the following URL: " + link, opened.remove(0));
	}

	private static Vector<?> lines(HelpScreen help) throws Exception {
		java.lang.reflect.Field lines = HelpScreen.class.getDeclaredField("lines");
		lines.setAccessible(true);
		return (Vector<?>) lines.get(help);
	}
}
