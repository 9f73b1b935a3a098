package migitalEngine;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.AppController;
import unnamed.PermissionNoteList;

/**
 * The class the phone starts: the permission note at the first start (until its "No" is stored),
 * then the app's controller.
 */
public class EngineMidlet extends MIDlet {
	public static EngineMidlet instance;
	public Display display;
	public PermissionNoteList noteList;
	EngineController controller;

	private static final String SKIP_NOTE_STORE = "skipNote";

	protected void startApp() {
		// Started again after a pause: back to the screen the engine returns to.
		if (display != null) {
			if (EngineController.lastScreen != null) {
				show(EngineController.lastScreen);
			}
			return;
		}
		instance = this;
		display = Display.getDisplay(this);
		if (isNoteSkipped()) {
			proceed();
			EngineUtils.initialize();
		} else {
			noteList = new PermissionNoteList(this);
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void show(Displayable screen) {
		display.setCurrent(screen);
	}

	public static void switchTo(Displayable screen) {
		instance.show(screen);
	}

	public void proceed() {
		controller = new AppController(this);
	}

	public void saveSkipNote() {
		try {
			RecordStore store = RecordStore.openRecordStore(SKIP_NOTE_STORE, true);
			store.addRecord(new byte[] { 1 }, 0, 1);
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Problem in Write Skip Note=" + e);
		}
	}

	private boolean isNoteSkipped() {
		try {
			RecordStore.openRecordStore(SKIP_NOTE_STORE, false).closeRecordStore();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
