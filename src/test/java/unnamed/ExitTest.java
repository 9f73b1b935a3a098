package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

import migitalEngine.EngineMidlet;

public class ExitTest {
	@Test
	public void exitEndsTheMidlet() throws Exception {
		Emulator.select(Emulator.startToMenu(true), 7);
		// The MIDlet's display ends with it, so the key is not followed by a wait on the display.
		Emulator.display().keyPressed(Emulator.FIRE);
		Emulator.waitUntil("the MIDlet's end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof EngineMidlet));
	}
}
