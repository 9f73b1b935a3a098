package unnamed;

import java.util.TimerTask;

/**
 * The slide show's task: each run advances the menu's slides.
 */
final class RepeatTimerTask extends TimerTask {
	private MenuScreen menu;

	public RepeatTimerTask(MenuScreen menu) {
		this.menu = menu;
	}

	public final void run() {
		menu.tick();
	}
}
