/*
 * Loads the two menu bar images into static fields that AboutScreen draws. It sets loaded, which
 * WelcomeScreen waits for before leaving the splash.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
	public static Image menuBar;
	public static Image menuBarSelected;

	public static boolean loaded = false;

	public ImageLoader() {
		try {
			menuBar = Image.createImage("/menubar.png");
			menuBarSelected = Image.createImage("/menubar1.png");

			Image.createImage("/up.png");
			Image.createImage("/left.png");
			Image.createImage("/right.png");

			loaded = true;
		} catch (Exception ex) {
			// If any image fails to load, loaded stays false.
			System.out.println("Image Loading in ImageLoader");
		}
	}

}
