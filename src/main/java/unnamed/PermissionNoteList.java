/*
 * Runs a start-up note flow: the constructor at once shows a form with the note and Next/Skip
 * commands. Next fills this list with four brand names once and shows it. The first brand opens
 * AppAccessList, and the others load their instructions into the shared HandsetSettingsBox. The
 * first skip shows a prompt asking whether to see the note again. "No" saves that choice and
 * continues start-up, while "Yes" or any later skip continues without saving. noteShown is static
 * and shared with HandsetSettingsBox, so both skip paths agree.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import migitalEngine.EngineMidlet;
import migitalEngine.EngineUtils;

public final class PermissionNoteList extends List implements CommandListener {
    private String noteText;
    private String againPrompt;
    private String[] instructions;
    private String[] brands;
    private Command selectCommand;

    /**
     * Reassigned by showSettingsForm, showAgainPrompt and the first Next. commandAction compares
     * by identity, so only the command created last is handled as skip.
     */
    private Command skipCommand;
    private Command nextCommand;
    private Command noCommand;
    public static boolean noteShown = false;

    private HandsetSettingsBox settingsBox;
    private EngineMidlet midlet;
    private boolean listLoaded = false;
    private Form form;

    public PermissionNoteList(EngineMidlet midlet) {
        super("Please Note Application Settings For Your", List.IMPLICIT);
        this.noteText = "In Order to optimize the Perfomance of the Application, you need to set the Authorization Rights of the Application in the Phone. \n\nPlease select your Handset Brand on the Next Screen to check the Settings Details..";
        this.againPrompt = "Do you want to see\nThis Note again ?";
        // Indexed like brands. Entry 0 is empty because choosing the first brand opens
        // AppAccessList instead.
        this.instructions = new String[] {
                "",
                "Select Menu->File Manager->Applications -> Highlight over the 'Application Name'! \n 1.Select 'More' -> 'Permissions'-> 'Read user data'. Set the settings to 'Never Ask'!\n" + "2. Select 'More' -> 'Permissions'. Select 'Write user Data'."
                        + "  Set the settings to 'Never Ask'!\nSelect 'More' -> 'Internet Access'. Set the settings to 'Never Ask'! ",
                "Go to Menu -> Installed Applications -> Application Manager. Select the desired Application \n Select 'Options' ->  'Open/Suite Settings'!\n1.Select 'Read user data'. Set the settings to 'Always  allowed'! \n 2.Select 'Edit user data'. Set the settings to 'Always   allowed'! \n Select 'Network Access'. Set the settings to 'Always   allowed'! \n  \n ",
                "Go to Menu -> Multimedia -> Games & Apps. - > Games/Apps-> Select the desired Application \n Select 'Option' ->  'Settings'!\n" + "Select 'Network Access'. Set the settings to 'Allow'! \n  \n 2.Select 'Read user data'. Set the settings to 'Allow'! \n 3.Select 'Edit user data'. Set the settings to 'Allow'! \n " };
        this.brands = new String[] { "Nokia", "Sony Ericsson", "Samsung", "LG" };
        this.midlet = midlet;
        this.settingsBox = new HandsetSettingsBox(this.midlet);
        // Building this object changes the current screen at once, because the form is shown here.
        this.showSettingsForm();
    }

    private void showSettingsForm() {
        form = new Form("Application Settings");
        nextCommand = new Command("Next", Command.OK, 1);
        skipCommand = new Command("Skip", Command.BACK, 2);
        form.addCommand(nextCommand);
        form.addCommand(skipCommand);
        form.append(noteText);
        form.setCommandListener(this);
        midlet.show(form);
    }

    public final void showAgainPrompt() {
        // The "Yes" command is stored in skipCommand, so it reaches the skip branch. With
        // noteShown already true, that branch continues start-up.
        noteShown = true;
        form = new Form("");
        skipCommand = new Command("Yes", Command.OK, 5);
        noCommand = new Command("No", Command.BACK, 2);
        form.addCommand(noCommand);
        form.addCommand(skipCommand);
        form.append(againPrompt);
        form.setCommandListener(this);
        midlet.show(form);
    }

    private void showMainScreen() {
        // An empty untitled form is shown just before start-up continues.
        Form form1 = new Form("");
        midlet.show(form1);
    }

    public final void commandAction(Command cmd, Displayable displayable) {
        // Sent when a list item is chosen, because the first Next makes it the list's select
        // command.
        if (cmd == selectCommand) {
            int index = this.getSelectedIndex();
            switch (index) {
                case 0:
                    AppAccessList appAccessList = new AppAccessList(midlet, this, settingsBox);
                    midlet.show(appAccessList);
                    break;
                case 1:
                case 2:
                case 3:
                    settingsBox.setTitle(brands[index]);
                    // The max size is raised to the text length before setString, since a TextBox
                    // rejects text longer than its max size.
                    settingsBox.setMaxSize(instructions[index].length());
                    settingsBox.setString(instructions[index]);
                    midlet.show(settingsBox);
                    break;
            }
        } else if (cmd == skipCommand) {
            // Only the first skip shows the prompt; after that, skips go straight on to start-up.
            if (!noteShown) {
                this.showAgainPrompt();
                noteShown = true;
            } else {
                this.showMainScreen();
                EngineMidlet.instance.proceed();
                EngineUtils.initialize();
            }
        } else if (cmd == nextCommand) {
            // Next does nothing once the note has been shown.
            if (!noteShown) {
                System.out.println("HandsetList statrt $%$$$$$$$$$$$$$$$$$$$$$$");
                // Brands are added only on the first Next, so later Next presses show the same
                // list without duplicate entries.
                if (!listLoaded) {
                    for (byte i = 0; i < brands.length; i++) {
                        append(brands[i], null);
                    }
                    selectCommand = new Command("Select", Command.OK, 5);
                    skipCommand = new Command("Skip", Command.BACK, 2);
                    removeCommand(selectCommand);
                    removeCommand(skipCommand);
                    setSelectCommand(selectCommand);
                    addCommand(skipCommand);
                    setCommandListener(this);
                    listLoaded = true;
                    midlet.show(this);
                } else {
                    midlet.show(this);
                }
            }
        } else if (cmd == noCommand) {
            // The skip choice is saved before the same sequence of empty form, proceed and
            // initialize.
            EngineMidlet.instance.saveSkipNote();
            this.showMainScreen();
            EngineMidlet.instance.proceed();
            EngineUtils.initialize();
        } else if (cmd == null) {
            // A null command rebuilds and shows the settings form again.
            this.showSettingsForm();
        }
    }
}
