/*
 * A timer task that counts its runs; on every 30th run it resets the count and refreshes the ads.
 * With startTimer's one-second period, that is about every 30 seconds.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

final class ProcessTask extends TimerTask {
	private static int ticks = 0;

	public ProcessTask(MenuScreen menu, Graphics screenGraphics) {

	}

	public final void run() {
		System.out.println("call Tprocess       -------      " + ticks);
		ticks++;
		if (ticks == 30) {
			ticks = 0;
			AdEngine.refresh();
			System.out.println("call Tprocess");
		}
	}
}
