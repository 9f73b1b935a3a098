/*
 * A read-only text box that PermissionNoteList fills with brand instructions. Its Skip command
 * either shows the "see again" prompt once or continues start-up.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import migitalEngine.EngineMidlet;
import migitalEngine.EngineUtils;

public final class HandsetSettingsBox extends TextBox implements CommandListener
{
    private Command skipCommand = new Command("Skip", Command.BACK, 1);

    public HandsetSettingsBox(EngineMidlet midlet)
    {
        // It starts with room for 20 characters; the caller raises the max size to fit the text
        // before calling setString.
        super("Text title", "text", 20, TextField.UNEDITABLE);
        addCommand(skipCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command cmd, Displayable displayable) {
        System.out.println("In command action");
        if (cmd == skipCommand) {
            // noteShown is shared with PermissionNoteList. The first skip here shows the prompt,
            // and later skips call proceed and then initialize, in the same order as that class's
            // skip path.
            if (!PermissionNoteList.noteShown) {
                EngineMidlet.instance.noteList.showAgainPrompt();
                PermissionNoteList.noteShown = true;
            } else {
                EngineMidlet.instance.proceed();
                EngineUtils.initialize();
            }
        }
    }
}
