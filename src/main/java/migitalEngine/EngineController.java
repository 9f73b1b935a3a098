package migitalEngine;

import javax.microedition.lcdui.Displayable;

/**
 * Base of the app's controller: the engine starts it through restart() and ends the MIDlet
 * through exit().
 */
public abstract class EngineController {
	/** The screen shown when the app comes back from the background; none at first. */
	public static Displayable lastScreen;

	public abstract void restart();

	public void exit() {
		EngineMidlet.instance.destroyApp(true);
		EngineMidlet.instance.notifyDestroyed();
	}
}
