package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import migitalEngine.EngineMidlet;

/**
 * This app's ad client: AdFetcher fetches the ad markup, this reads it, draws the top and bottom
 * banners and opens the selected ad's link. An ad is its text and its link.
 */
public final class AdEngine {
	static String duc, appId;
	static Display display;
	static AdFetcher fetcher;
	private static EngineMidlet midlet;

	static String[] adA, adB, firstAd, secondAd, currentAd, lastAd, defaultAd;

	static boolean topAvailable, topSelected, bottomSelected;
	static int bannerHeight = 0;
	private static int width, topY, bottomY;
	private static Displayable screenBefore;
	private static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public AdEngine(EngineMidlet midlet, String duc, String appId) {
		AdEngine.midlet = midlet;
		AdEngine.duc = duc;
		AdEngine.appId = appId;
		display = midlet.display;
		fetcher = new AdFetcher(this);
	}

	/** Fetches the ads on a thread of its own. */
	static void refresh() {
		new Thread(new StartTask()).start();
	}

	/**
	 * Remembers the screen on view, then fetches. The app's own screens are all canvases, and the
	 * first fetch starts before the first of them is up, so it waits for one.
	 */
	static void start() {
		while (!(display.getCurrent() instanceof Canvas)) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
		screenBefore = display.getCurrent();
		fetcher.loadAds();
	}

	/** Ok on AdFetcher's note: back to the screen that start() remembered. */
	static void dismissAlert() {
		display.setCurrent(screenBefore);
	}

	/** Reads the first two ads of markup such as <Ads><Ad><Text>..</Text><Link>..</Link></Ad>..</Ads>. */
	void parseAds(String markup) {
		int at = markup.indexOf("<Ad>");
		adA = at < 0 ? null : readAd(markup, at);
		at = markup.indexOf("<Ad>", at + 4);
		adB = at < 0 ? null : readAd(markup, at);
	}

	private static String[] readAd(String markup, int at) {
		return new String[] { readValue(markup, "Text", at), readValue(markup, "Link", at) };
	}

	private static String readValue(String markup, String tag, int at) {
		int start = markup.indexOf("<" + tag + ">", at) + tag.length() + 2;
		return markup.substring(start, markup.indexOf("</" + tag + ">", start));
	}

	static boolean isBottomAvailable() {
		return secondAd != null;
	}

	static void setTopSelected(boolean selected) {
		topSelected = selected;
	}

	static void setBottomSelected(boolean selected) {
		bottomSelected = selected;
	}

	static void activateTop() {
		open(firstAd);
	}

	static void activateBottom() {
		open(secondAd);
	}

	private static void open(String[] ad) {
		try {
			midlet.platformRequest(ad[1]);
		} catch (Exception e) {
			System.out.println("Problem in opening the ad=" + e);
		}
	}

	/** The top banner starts at topY and the bottom one ends at bottomY. */
	static void setBounds(int width, int height, int topY, int bottomY) {
		AdEngine.width = width;
		AdEngine.topY = topY;
		AdEngine.bottomY = bottomY;
		topAvailable = firstAd != null;
		bannerHeight = (topAvailable || isBottomAvailable()) ? font.getHeight() + 4 : 0;
	}

	static void drawBackground(Graphics g) {
		drawBanner(g, firstAd, topY, topSelected);
	}

	static void drawForeground(Graphics g) {
		drawBanner(g, secondAd, bottomY - bannerHeight, bottomSelected);
	}

	private static void drawBanner(Graphics g, String[] ad, int y, boolean selected) {
		if (ad == null) {
			return;
		}
		g.setColor(selected ? 0x3366FF : 0x202020);
		g.fillRect(0, y, width, bannerHeight);
		g.setColor(selected ? 0xFFFF00 : 0xFFFFFF);
		g.drawRect(0, y, width - 1, bannerHeight - 1);
		g.setFont(font);
		g.drawString(ad[0], 2, y + 2, Graphics.TOP | Graphics.LEFT);
	}
}
