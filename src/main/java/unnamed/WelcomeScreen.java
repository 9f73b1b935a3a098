/*
 * Splash canvas: a timer asks for a repaint every 500 ms, and each paint moves a frame counter on.
 * The logo is shown for frames 0–4 and the front image up to frame 13. After that the display
 * switches to the menu, but only once ImageLoader has set loaded. The constructor builds the
 * MenuScreen and the ImageLoader before the timer starts.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WelcomeScreen extends Canvas {
	AppController app;

	private Image logoImage;

	private static Image frontImage;

	private Timer timer;
	private int frame = 0;
	public MenuScreen menu;

	public WelcomeScreen(AppController app) {
		this.app = app;
		this.setFullScreenMode(true);
		try {

			logoImage = Image.createImage("/logo.png");
			frontImage = Image.createImage("/front.jpg");
		} catch (Exception ex) {
			System.out.println(" prob in welcome ImageLoading");
		}
		timer = new Timer();

		menu = new MenuScreen(this);

		new ImageLoader();
		if (timer == null) {
			timer = new Timer();
		}
		// First run after 100 ms. Frames count paint calls, so repaints the system asks for also
		// move the splash on.
		timer.schedule(new RepaintTask(this), 100, 500);
	}

	public final void paint(Graphics graphics) {
		graphics.setColor(0);
		graphics.fillRect(0, 0, graphics.getClipWidth(), graphics
				.getClipHeight());

		// 05 is an octal literal equal to 5.
		if (logoImage != null && frame < 05) {
			graphics.drawImage(logoImage, graphics.getClipWidth() / 2,
					graphics.getClipHeight() / 2, Graphics.HCENTER
							| Graphics.VCENTER);
		} else if (frontImage != null && frame < 14) {
			graphics.drawImage(frontImage, graphics.getClipWidth() / 2,
					graphics.getClipHeight() / 2, Graphics.HCENTER
							| Graphics.VCENTER);
		}
		frame++;
		// Until loaded is true the timer keeps repainting, and the screen stays black after frame
		// 13.
		if (frame >= 14 && ImageLoader.loaded) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			app.showScreen(menu);
		}
	}

	/**
	 * Shows the menu and starts its slide show, as its own "Slide Show" item does.
	 */
	public final void startSlides(MenuScreen menu) {
		app.showScreen(menu);
		menu.handleMenu(2);
	}
}
