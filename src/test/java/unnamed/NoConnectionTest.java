/*
 * Starts with nothing listening on the proxy port, so the ad fetch fails and a form titled Note
 * appears; its Ok returns to the screen AdEngine.start remembered, and the welcome screen then
 * leads to the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class NoConnectionTest {
	@Test
	public void theNoteShowsAndOkReturnsToTheScreenBeforeIt() throws Exception {
		Emulator.start(false);
		Emulator.waitFor(Form.class);
		Emulator.command("Skip");
		Emulator.command("Yes");
		Emulator.waitUntil("the note", () -> "Note".equals(Emulator.current().getTitle()));
		assertEquals("Unable to Connect, Please Check your Connection Settings",
				((StringItem) ((Form) Emulator.current()).get(0)).getText());
		Emulator.command("Ok");
		Emulator.waitFor(WelcomeScreen.class);
		Emulator.waitFor(MenuScreen.class);
	}
}
