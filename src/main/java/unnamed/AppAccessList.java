/*
 * Shows an implicit list of four handset platform names; choosing one loads matching instructions
 * for allowing network access into the shared HandsetSettingsBox and displays it. platformNames
 * and helpTexts are parallel arrays indexed by the selection. The Skip command works with
 * PermissionNoteList's static noteShown flag and EngineMidlet.instance: the first Skip asks
 * whether to show the note again, and later ones hand control to the midlet and call
 * EngineUtils.initialize. The PermissionNoteList argument is not stored.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import migitalEngine.EngineMidlet;
import migitalEngine.EngineUtils;

public final class AppAccessList extends List implements CommandListener
{
    private String platformNames[] = {"Series 40","S60 1st Edition", "S60 3rd Edition"  , "S60 5th Edition"};
    private String helpTexts[];    
    private String series40Help="Go to Menu -> Apps/Applications -> Games/Collections -> Highlight over the 'Application Name'! \n OR Go to Menu -> Gallery-> Highlight over the 'Application Name'! \nSelect 'Options' -> 'Application access'. Select 'Communication' -> Select 'Network Access'. \n Set the settings to 'Always  allowed'! \n \n ";
    private String s60ThirdHelp="*Go to Applications/Installed Applications -> Application Manager. Select the desired Application \n Select 'Options' ->  'Open/Suite Settings'!\nSelect 'Network Access'. Set the settings to 'Always   allowed'! \n  \n ";
    private String s60FifthHelp="*Go to Settings -> Application Manager -> Installed Apps -> Select the desired Application \n Select 'Options' ->  'Suite Settings/Open'!\nSelect 'Network Access'. Set the settings to 'Always   allowed'! \n  \n ";
    private String s60FirstHelp="*Go to Menu -> Tools -> Manager. Select the desired Application \n Select 'Options' ->  'Suite Settings'!\nSelect 'Network Access'. Set the settings to 'Always   allowed'! \n  \n ";
    private EngineMidlet midlet;
    private HandsetSettingsBox textBox;
    private Command selectCommand, skipCommand;

    AppAccessList(EngineMidlet engineMidlet, PermissionNoteList permissionNoteList, HandsetSettingsBox handsetSettingBox)
    {
        super("Application Access For Nokia", Choice.IMPLICIT);
        // helpTexts must keep the same order as platformNames, because commandAction uses one
        // selected index into both.
        helpTexts =new String[]{series40Help,s60FirstHelp,s60ThirdHelp,s60FifthHelp};
        midlet = engineMidlet;
        textBox = handsetSettingBox;
        for(byte loop = 0; loop < platformNames.length; loop++)
            append(platformNames[loop], null);

        selectCommand = new Command("Select", Command.OK, 1);
        skipCommand = new Command("Skip", Command.BACK, 2);
        // Because the list is IMPLICIT, choosing an entry fires selectCommand, so commandAction
        // receives it together with the highlighted index.
        setSelectCommand(selectCommand);
        addCommand(skipCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable)
    {

        if(command == selectCommand)
        {
            int loop = getSelectedIndex();
            // Only indexes 0 to 3 exist; -1, returned when nothing is selected, matches no case
            // and does nothing.
            switch(loop)
            {
                case 0:
                case 1:
                case 2:
                case 3:
                     System.out.println(helpTexts[loop]);
                      // The maximum size is raised before setString, because TextBox.setString
                      // throws when the text is longer than the current maximum.
                      textBox.setMaxSize(helpTexts[loop].length());
                      textBox.setTitle(platformNames[loop]);
                      textBox.setString(helpTexts[loop]);
                    midlet.display.setCurrent(textBox);
                break;
            }
        } else
        if(command == skipCommand)
        {
            // The first Skip shows the again-prompt and sets the flag; later Skips proceed and
            // begin the engine.
            if(!PermissionNoteList.noteShown)
            {
                EngineMidlet.instance.noteList.showAgainPrompt();//ask whether to show the note again
                PermissionNoteList.noteShown = true;
            } else
            {
                EngineMidlet.instance.proceed();
                EngineUtils.initialize();
            }
        }
    }
}
