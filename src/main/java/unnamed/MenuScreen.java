/*
 * Main slide-show canvas. It shows one of 21 images from /c1/ in the centre, with a row of eight
 * scaled icons near the bottom as the menu and ad banners drawn by AdEngine on top. Keys move the
 * highlight, step slides, hide or show the menu, or run the highlighted item through handleMenu.
 * After each key press, tick reloads and repaints the slide unless a slide show is running. A
 * slide show schedules RepeatTimerTask at the saved interval in seconds. The constructor also
 * builds the about, help and settings screens and sets the static task that startTimer schedules.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import migitalEngine.EngineConfig;
import migitalEngine.EngineController;
import migitalEngine.EngineMidlet;
import migitalEngine.EngineUtils;

public final class MenuScreen extends Canvas {
	public WelcomeScreen welcome;
	private SettingCanvas settingCanvas;
	private Timer timer;
	private int slideIndex = 0;
	/**
	 * Static, so each new instance overwrites the size; it is read after full-screen mode is on.
	 */
	private static int screenWidth, screenHeight;
	private Image currentSlide;
	/** Indices run 0..20 inclusive, so 21 images cycle. */
	private int lastSlideIndex = 20;
	/**
	 * True during a slide show. Every handleMenu branch and the icon-moving keys check it, and
	 * only key -7 clears it.
	 */
	private boolean running = false;

	private String[] menuLabels = { "About", "Automatic" };

	Font font;
	Font boldFont;
	private int menuIndex = 0;

	public AboutScreen aboutScreen;
	public HelpScreen helpScreen;

	/**
	 * menuIcons and menuTexts are parallel arrays of eight entries; menuIndex indexes both and
	 * wraps over 0..7.
	 */
	private static Image[] menuIcons;
	private static String[] menuTexts;
	/**
	 * The width of each icon is (screenWidth - 30) / 8. For example, a 240-wide screen gives 26
	 * pixels.
	 */
	private static int itemWidth = 0;

	private boolean menuHidden = false;

	/**
	 * Created once by startTimer; the null check means repeated calls schedule the task only once.
	 */
	private static Timer staticTimer;
	private static ProcessTask timerTask;
	/**
	 * Lets the first paint ask for exactly one more repaint; it is never reset.
	 */
	private boolean repainted;

	public MenuScreen(WelcomeScreen welcome) {
		this.setFullScreenMode(true);
		this.welcome = welcome;
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();

		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL);

		// Slide 0 is loaded before the first paint, so a failed load leaves currentSlide null and
		// paint skips it.
		loadSlide(0);

		aboutScreen = new AboutScreen(this);
		helpScreen = new HelpScreen(this);
		settingCanvas = new SettingCanvas(this);

		timer = new Timer();
		try {
			menuTexts = new String[8];
			menuIcons = new Image[8];
			menuTexts[0] = "Previous Image";
			menuTexts[1] = "Next Image";
			menuTexts[2] = "Slide Show";
			menuTexts[3] = "Hide";
			menuTexts[4] = "App Power !";
			menuTexts[5] = "Setting";
			menuTexts[6] = "Help";
			menuTexts[7] = "Exit";

			int ht = 0;
			itemWidth = (screenWidth - 30) / menuTexts.length;

			menuIcons[0] = Image.createImage("/2.png");
			// Every icon is scaled to the height of the unscaled "/2.png" minus 3 pixels, so the
			// row has an even height.
			ht = menuIcons[0].getHeight() - 3;
			menuIcons[0] = scaleImage(menuIcons[0], itemWidth, ht);

			menuIcons[1] = Image.createImage("/1.png");
			menuIcons[1] = scaleImage(menuIcons[1], itemWidth, ht);

			menuIcons[2] = Image.createImage("/s.png");
			menuIcons[2] = scaleImage(menuIcons[2], itemWidth, ht);

			menuIcons[3] = Image.createImage("/down.png");
			menuIcons[3] = scaleImage(menuIcons[3], itemWidth, ht);

			menuIcons[4] = Image.createImage("/powerApp.png");
			menuIcons[4] = scaleImage(menuIcons[4], itemWidth, ht);

			menuIcons[5] = Image.createImage("/settings.png");
			menuIcons[5] = scaleImage(menuIcons[5], itemWidth, ht);

			menuIcons[6] = Image.createImage("/help.png");
			menuIcons[6] = scaleImage(menuIcons[6], itemWidth, ht);

			menuIcons[7] = Image.createImage("/5.png");
			menuIcons[7] = scaleImage(menuIcons[7], itemWidth, ht);

		} catch (Exception e) {
			e.printStackTrace();
		}

		new AdEngine(AppController.midlet, EngineConfig.values[0], "YOUR_APP_ID");

		// These are only starting bounds; paint resets them to the real canvas size every frame.
		AdEngine.setBounds(320, 240, 0, 200);
		AdEngine.refresh();

		// timerTask is static, so MenuScreen.startTimer can schedule it only after this
		// constructor has run; Timer.schedule throws on a null task.
		timerTask = new ProcessTask(this, null);
	}

	// nearest-neighbour scaling of an image to the given size
	private static Image scaleImage(Image image, int width, int height) {
		// A null image gives a blank mutable image of the requested size.
		if (image == null) {
			return Image.createImage(width, height);
		}
		int h = image.getHeight();
		int w = image.getWidth();

		// An image that is already the right size is returned as-is.
		if (h == height && w == width) {
			return image;
		}
		int newWidth = width;
		int newHeight = height;

		Image newImage = null;
		int[] rawInput = null;
		int[] rawOutput = null;

		int srcWidth = image.getWidth();
		int srcHeight = image.getHeight();

		rawInput = new int[srcWidth * srcHeight];
		image.getRGB(rawInput, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		rawOutput = new int[newWidth * newHeight];

		for (int y = 0; y < newHeight; y++) {
			int offset = y * newWidth;
			// This is integer division from left to right: the source row is y * srcHeight /
			// newHeight, and multiplying by srcWidth gives where that row starts. For example,
			// scaling 40x30 to 20x15 at y=7 gives row 14 and offset 560. At x=5 the source column
			// is 10, so the pixel read is 570.
			int srcOffset = y * srcHeight / newHeight * srcWidth;
			for (int x = 0; x < newWidth; x++) {
				rawOutput[offset + x] = rawInput[srcOffset + x * srcWidth / newWidth];
			}
		}
		// Passing true keeps the source pixels' alpha, so transparent icon edges stay transparent.
		newImage = Image.createRGBImage(rawOutput, newWidth, newHeight, true);
		return newImage;
	}

	public final void paint(Graphics graphics) {
		graphics.setFont(font);
		graphics.setColor(255, 255, 255);
		graphics.fillRect(0, 0, screenWidth, screenHeight);
		if (currentSlide != null) {
			graphics.drawImage(currentSlide, screenWidth / 2, screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}
		// While running, only a "Stop" label is shown in a rounded box in the bottom-right corner.
		// The box width is the length of "Automatic" times 9.
		if (running) {
			graphics.setColor(255, 200, 100);
			graphics.fillRoundRect(screenWidth
					- ((font.stringWidth("Stop")) + 5), screenHeight
					- (font.getHeight()), menuLabels[1].length() * 9, font
					.getHeight(), 10, 10);
			graphics.setColor(0);
			graphics.drawString("Stop", screenWidth - 1, screenHeight,
					Graphics.BOTTOM | Graphics.RIGHT);
		} else if (!running && !menuHidden) {

			// The icon row sits one icon height plus 4 pixels above the bottom, then banner height
			// plus 2 higher. menuX centres eight slots of itemWidth+2 each; for example, (240 -
			// 28*8) / 2 = 8. Each step uses the scaled width of menuIcons[1], which equals
			// itemWidth.
			int menuY = this.getHeight()
					- (menuIcons[1].getHeight() + 4);
			int menuX = (this.getWidth() - (itemWidth + 2)
					* menuIcons.length) / 2;

			graphics.setColor(255, 200, 100);
			graphics.fillRoundRect(0, menuY - AdEngine.bannerHeight - 2,
					this.getWidth(), 2
							* menuIcons[1].getHeight() - 5, 10, 10);

			for (int i = 0; i < menuIcons.length; i++) {

				// The selected icon gets a magenta box behind it, and its label is drawn
				// bottom-anchored just above the row.
				if (i == menuIndex) {
					graphics.setColor(255, 0, 255);
					graphics.fillRect(menuX - 2, menuY + 1 - AdEngine.bannerHeight - 2,
							menuIcons[1].getWidth() + 4,
							menuIcons[1].getHeight() + 2);
					graphics.setColor(255, 0, 255);
					graphics.drawString(menuTexts[menuIndex], menuX + 1,
							menuY - AdEngine.bannerHeight - 2,
							Graphics.BOTTOM | Graphics.LEFT);
				}

				if (menuIcons[i] != null) {
					graphics.drawImage(menuIcons[i], menuX, menuY + 2
							- AdEngine.bannerHeight - 2, Graphics.TOP
							| Graphics.LEFT);
				}
				menuX += menuIcons[1].getWidth() + 2;

			}

		}

		// Bounds follow the current canvas size each frame, and the ads are drawn last so they lie
		// on top of the slide and the menu.
		AdEngine.setBounds(this.getWidth(), this.getHeight(), 0, this
				.getHeight());
		AdEngine.drawBackground(graphics);
		AdEngine.drawForeground(graphics);
		if (!repainted) {
			this.repaint();
			repainted = true;
		}
	}

	/**
	 * The slide for the current index loads before the index advances, and the index wraps from
	 * lastSlideIndex back to 0.
	 */
	public final void tick() {
		if (slideIndex <= lastSlideIndex && slideIndex >= 0) {
			loadSlide(slideIndex);
		}
		// With running false, tick only reloads and repaints the current index. keyPressed relies
		// on this after it changes slideIndex.
		if (running) {
			slideIndex++;
			if (slideIndex > lastSlideIndex) {
				slideIndex = 0;
			}
		}
		this.repaint();
	}

	private void loadSlide(int index) {
		// Cleared first, so a failed load shows only the white background rather than the previous
		// slide. For example, index 3 reads "/c1/3.jpg".
		currentSlide = null;
		try {
			currentSlide = Image.createImage("/c1/" + index + ".jpg");
		} catch (Exception e) {
			System.out.println("Problem int ImageLoading");
		}
	}

	public final void keyPressed(int keyCode) {

		// Every key other than the select codes clears both ad selections. So a banner is
		// activated only when select comes right after -1 or -2 chose it.
		if (keyCode != -5 && keyCode != KEY_NUM5) {
			AdEngine.setBottomSelected(false);
			AdEngine.setTopSelected(false);
		}
		switch (keyCode) {

			case -7:
				// The timer is cancelled and set to null, because a cancelled Timer cannot
				// schedule again; handleMenu(2) then makes a new one. tick then reloads the
				// current slide without moving on.
				if (running) {
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					running = false;
					this.tick();
				}
				break;

			case -6:
				if (menuHidden) {
					menuHidden = false;
				}
				break;

			case -5:
			case KEY_NUM5:
				// The menu item runs only with the menu shown and no slide show. The ad activation
				// that follows runs in every state.
				if (!running && !menuHidden) {
					handleMenu(menuIndex);
				}
				if (AdEngine.topSelected) {
					AdEngine.activateTop();

				} else if (AdEngine.bottomSelected) {
					AdEngine.activateBottom();

				}

				break;

			case -4:
			case KEY_NUM6:
				// With the menu hidden this acts as Next Image. Otherwise it moves the highlight
				// right, wrapping from 7 to 0.
				if (menuHidden && !running) {
					handleMenu(1);
				} else if (!running) {

					menuIndex++;
					if (menuIndex > menuTexts.length - 1) {
						menuIndex = 0;
					}
				}
				break;

			case KEY_NUM4:
			case -3:
				// With the menu hidden this acts as Previous Image. Otherwise it moves the
				// highlight left, wrapping from 0 to 7.
				if (menuHidden && !running) {
					handleMenu(0);
				} else if (!running) {

					menuIndex--;

					if (menuIndex < 0) {
						menuIndex = menuTexts.length - 1;
					}
				}

				break;

			case -2:
				// This selects the bottom banner only if it is available and not already selected;
				// the earlier clearing has already removed the top selection.
				if (AdEngine.isBottomAvailable() == true && AdEngine.bottomSelected == false) {
					AdEngine.setTopSelected(false);
					AdEngine.setBottomSelected(true);
				}
				break;

			case -1:
				if (AdEngine.topAvailable == true && AdEngine.topSelected == false) {
					AdEngine.setTopSelected(true);
					AdEngine.setBottomSelected(false);
				}
				// falls through: up also brings the menu back like key 2
			case KEY_NUM2:
				if (menuHidden) {
					menuHidden = false;
				}
				break;

			case KEY_NUM8:
				// Hides the menu; keys -6, -1 and KEY_NUM2 bring it back.
				if (!menuHidden && !running) {
					menuHidden = true;
				}
				break;

		}
		// During a slide show no reload happens here, so keys cannot disturb the advancing index.
		if (!running) {
			tick();
		}
	}

	/**
	 * Dispatches on the icon index 0..7, and every branch needs running to be false. For example,
	 * Next at slide 20 wraps to 0, and Previous at 0 wraps to 20.
	 */
	void handleMenu(int index) {

		// Next and previous wrap over 0..lastSlideIndex.
		if (index == 1 && !running) {
			slideIndex++;
			if (slideIndex > lastSlideIndex) {
				slideIndex = 0;
			}
		} else if (index == 0 && !running) {

			slideIndex--;
			if (slideIndex < 0) {
				slideIndex = lastSlideIndex;
			}
		} else if (index == 2 && !running) {
			// The stored interval is reloaded first, and values of 0 or less are forced to 1
			// second. For example, savedValue 3 first fires after 3000 ms and then every 3000 ms.
			// tick loads slide 0 at once and moves the index to 1.
			settingCanvas.settings.load();
			System.out
					.println("RMS==" + SettingStore.savedValue);
			slideIndex = 0;
			running = true;

			if (timer == null) {
				timer = new Timer();
			}

			if (SettingStore.savedValue <= 0) {
				SettingStore.savedValue = 1;
			}

			timer.schedule(new RepeatTimerTask(this),
					SettingStore.savedValue * 1000,SettingStore.savedValue * 1000);
			tick();

		} else if (index == 3 && !running) {
			menuHidden = true;
		} else if (index == 4 && !running) {
			AppController controller = this.welcome.app;

			// In mode 1 it switches to this menu; otherwise it shows the screen saved earlier.
			// Either way, lastScreen then becomes this menu.
			if (EngineUtils.mode == 1) {
				EngineMidlet.switchTo(controller.welcome.menu);
			} else {
				controller.display.setCurrent(EngineController.lastScreen);
			}
			EngineController.lastScreen = controller.welcome.menu;
		} else if (index == 5 && !running) {
			settingCanvas.settings.load();
			System.out
					.println("RMS==" + SettingStore.savedValue);
			// The settings screen's selection is set one below the saved value, so 1 selects index
			// 0.
			settingCanvas.selectedIndex = SettingStore.savedValue -1;
			settingCanvas.expanded = false;
			this.welcome.app.showScreen(settingCanvas);
		} else if (index == 6 && !running) {
			PageState.page = 0;
			PageState.offset = 0;
			helpScreen.setText(" >    Controls:"+ 
					" >     " +
					">    Keys 4 or 6, D-Pad Left/Right : To scroll through the pages."+ 
					" >     " +
					">    Keys 2 or 4, D-Pad Up/Down : To Show or Hide the"+" MENU.");
			this.welcome.app.showScreen(helpScreen);
		} else if (index == 7 && !running) {

			EngineController app = this.welcome.app;

			// Any exception from exit is caught and its message discarded.
			try {
				System.gc();
				app.exit();
			} catch (Exception e) {

				e.getMessage();
			}
		}
	}

	public static void startTimer() {
		System.out.println("start timer 1");
		if (staticTimer == null) {
			System.out.println("start timer 2");
			staticTimer = new Timer();
			System.out.println("start timer 3" + timerTask);
			// First run after 500 ms, then every 1000 ms. The printed lines only trace progress.
			staticTimer.schedule(timerTask, 500, 1000);
			System.out.println("start timer 4");
		}
		System.out.println("start timer 5");
	}

}
