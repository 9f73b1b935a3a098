/*
 * Hands out the Display that EngineMidlet.startApp stored, null before it runs.
 */
package migitalEngine;

import javax.microedition.lcdui.Display;

public final class DisplayHolder {
	public static Display getDisplay() {
		return EngineMidlet.instance.display;
	}
}
