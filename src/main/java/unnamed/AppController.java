/*
 * Keeps the Display and the first screen, and builds the WelcomeScreen, which in turn builds the
 * MenuScreen. Every screen changes view through showScreen, and restart goes back to the welcome
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import migitalEngine.DisplayHolder;
import migitalEngine.EngineController;
import migitalEngine.EngineMidlet;

public final class AppController extends EngineController {
	public Display display;
	public WelcomeScreen welcome;
	static EngineMidlet midlet;
	private WelcomeScreen mainScreen;

	public AppController(EngineMidlet midlet) {

		try {
			AppController.midlet = midlet;
			display = DisplayHolder.getDisplay();

			welcome = new WelcomeScreen(this);
			mainScreen = welcome;
			// This must run after the WelcomeScreen constructor, because the MenuScreen it builds
			// sets the task that startTimer schedules.
			MenuScreen.startTimer();
		} catch (Exception ex) {

		}
	}

	public final void restart() {
		try {
			
			System.gc();
			showScreen(mainScreen);
		} catch (Exception ex) {

		}
	}

	public final void showScreen(Displayable screen) {
		display.setCurrent(screen);
	}
}
