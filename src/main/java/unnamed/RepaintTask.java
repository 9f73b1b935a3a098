/*
 * A timer task that repaints the splash screen; each repaint moves its frame counter on.
 */
package unnamed;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
    private WelcomeScreen target;

    public RepaintTask(WelcomeScreen target) {
        this.target = target;
    }

    public final void run() {
        this.target.repaint();
    }
}
