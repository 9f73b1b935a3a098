package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen text screen for the help and about texts: one line per '>'-separated part, wrapped
 * to the screen's width and shown a page at a time from PageState.
 */
public final class HelpScreen extends Canvas {
	private MenuScreen owner;
	private Vector lines = new Vector();

	public HelpScreen(MenuScreen owner) {
		this.setFullScreenMode(true);
		this.owner = owner;
	}

	public final void setText(String text) {
		lines.removeAllElements();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('>', start);
			if (end < 0) {
				end = text.length();
			}
			wrap(text.substring(start, end).trim());
			start = end + 1;
		}
	}

	// Each line is the longest start of the part that fits, cut at its last space where it has one.
	private void wrap(String part) {
		int width = this.getWidth() - 4;
		while (owner.font.stringWidth(part) > width) {
			int cut = part.length() - 1;
			while (cut > 1 && owner.font.stringWidth(part.substring(0, cut)) > width) {
				cut--;
			}
			int space = part.lastIndexOf(' ', cut);
			if (space > 0) {
				cut = space;
			}
			lines.addElement(part.substring(0, cut));
			part = part.substring(cut).trim();
		}
		lines.addElement(part);
	}

	// The bottom line of the screen holds the soft key labels.
	private int linesPerPage() {
		return this.getHeight() / owner.font.getHeight() - 1;
	}

	public final void paint(Graphics graphics) {
		int lineHeight = owner.font.getHeight();
		int perPage = linesPerPage();
		graphics.setFont(owner.font);
		graphics.setColor(255, 255, 255);
		graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
		graphics.setColor(0);
		for (int i = 0; i < perPage && PageState.offset + i < lines.size(); i++) {
			graphics.drawString((String) lines.elementAt(PageState.offset + i), 2, i * lineHeight,
					Graphics.TOP | Graphics.LEFT);
		}
		graphics.setColor(255, 200, 100);
		graphics.fillRect(0, this.getHeight() - lineHeight, this.getWidth(), lineHeight);
		graphics.setColor(0);
		if (!AboutScreen.aboutShown) {
			graphics.drawString("About", 0, this.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		}
		graphics.drawString((PageState.page + 1) + "/" + ((lines.size() + perPage - 1) / perPage),
				this.getWidth() / 2, this.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
		graphics.drawString("Back", this.getWidth(), this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
	}

	public final void keyPressed(int keyCode) {
		int perPage = linesPerPage();
		switch (keyCode) {
			case -4:
			case KEY_NUM6:
				if (PageState.offset + perPage < lines.size()) {
					PageState.page++;
					PageState.offset += perPage;
				}
				break;
			case -3:
			case KEY_NUM4:
				if (PageState.page > 0) {
					PageState.page--;
					PageState.offset -= perPage;
				}
				break;
			case -6:
				if (!AboutScreen.aboutShown) {
					owner.welcome.app.showScreen(owner.aboutScreen);
				}
				break;
			case -7:
				if (AboutScreen.aboutShown) {
					AboutScreen.aboutShown = false;
					owner.welcome.app.showScreen(owner.aboutScreen);
				} else {
					owner.welcome.app.showScreen(owner);
				}
				break;
		}
		this.repaint();
	}
}
