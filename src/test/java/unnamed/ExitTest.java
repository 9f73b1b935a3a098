package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

import migitalEngine.EngineMidlet;

public class ExitTest {
	@Test
	public void exitEndsTheMidlet() throws Exception {
		Emulator.runItem(Emulator.startToMenu(true), 7);
		Emulator.waitUntil("the MIDlet's end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof EngineMidlet));
	}
}
