/*
 * Walks the first-start permission note through Next, a brand list and a model list to a TextBox
 * with that model's steps. Skip then asks whether to see the note again, and Yes lets the app go
 * on to the welcome screen and the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class PermissionNoteTest {
	@Test
	public void nokiaPlatformStepsThenSkipAndYesStartTheApp() throws Exception {
		Emulator.start(true);
		assertEquals("Application Settings", Emulator.waitFor(Form.class).getTitle());
		Emulator.command("Next");
		Emulator.choose("Nokia");
		Emulator.choose("S60 3rd Edition");
		TextBox steps = Emulator.waitFor(TextBox.class);
		assertEquals("S60 3rd Edition", steps.getTitle());
		assertTrue(steps.getString().startsWith("*Go to Applications/Installed Applications"));
		Emulator.command("Skip");
		assertEquals("Do you want to see\nThis Note again ?", ((StringItem) Emulator.waitFor(Form.class).get(0)).getText());
		// Yes keeps the note for the next start; only No is stored.
		Emulator.command("Yes");
		Emulator.waitFor(WelcomeScreen.class);
		Emulator.waitFor(MenuScreen.class);
	}
}
