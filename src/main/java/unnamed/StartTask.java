/*
 * A Runnable that starts AdEngine on whatever thread runs it.
 */
package unnamed;

final class StartTask implements Runnable {
	public final void run() {
		AdEngine.start();
	}
}
