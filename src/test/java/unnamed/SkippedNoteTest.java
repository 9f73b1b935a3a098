/*
 * Samsung leads straight to its steps with no model list, and No records the choice in the
 * in-memory record store; the MIDlet is then started again in the same emulator and must skip the
 * note.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

public class SkippedNoteTest {
	@Test
	public void brandStepsThenNoIsStoredAndTheNextStartSkipsTheNote() throws Exception {
		Emulator.start(true);
		Emulator.waitFor(Form.class);
		Emulator.command("Next");
		Emulator.choose("Samsung");
		TextBox steps = Emulator.waitFor(TextBox.class);
		assertEquals("Samsung", steps.getTitle());
		assertTrue(steps.getString().startsWith("Go to Menu -> Installed Applications"));
		Emulator.command("Skip");
		Emulator.waitFor(Form.class);
		Emulator.command("No");
		Emulator.waitFor(MenuScreen.class);

		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		// The stored record lets isNoteSkipped open the store, so startApp goes straight to the
		// controller.
		Emulator.waitFor(WelcomeScreen.class);
		Emulator.waitFor(MenuScreen.class);
	}
}
