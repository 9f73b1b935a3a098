/*
 * Draws a two-entry list of bar images stacked at the centre of a white screen, with a "Back"
 * label in the corner. Key codes move the highlight with wrap-around, return to the owning
 * MenuScreen, or open the highlighted entry. Opening an entry loads a fixed text into the owner's
 * shared help screen and switches the display to it through the owner's controller.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * About screen with menu items and key event handling.
 */
public final class AboutScreen extends Canvas {
    private MenuScreen owner;

    /**
     * Read once in the constructor, after full-screen mode is switched on, so the layout uses the
     * full-screen size.
     */
    private int screenWidth, screenHeight;
    private int selectedIndex = 0;
    private String[] menuItems = { "About Product", "About Nexora" };

    /**
     * Set by either entry when it opens the help screen, and never cleared in this class.
     */
    public static boolean aboutShown = false;

    public AboutScreen(MenuScreen owner) {
        this.setFullScreenMode(true);
        this.owner = owner;
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
    }

    public final void paint(Graphics graphics) {
        graphics.setFont(owner.font);
        // Every label starts at the same x, worked out from the width of the first label, so the
        // labels line up on the left. For example, on a 240-wide screen with an 80-pixel label, x
        // = 120 - 40 = 80.
        int maxTextWidth = owner.font.stringWidth(menuItems[0]);
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());

        int centerX = screenWidth / 2;
        // The first bar centre sits so that the stack is centred vertically. With a 240-high
        // screen, 20-pixel bars and two items, centerY = 120 - 20 = 100, and the next bar centre
        // is at 121.
        int centerY = (screenHeight / 2) - ((menuItems.length * ImageLoader.menuBar.getHeight()) / 2);
        for (int i = 0; i < menuItems.length; i++) {
            graphics.setColor(0, 191, 255);
            if (i == selectedIndex) {
                graphics.drawImage(ImageLoader.menuBarSelected, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                graphics.drawImage(ImageLoader.menuBar, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
            }
            graphics.setColor(0);
            // Bars are anchored at their centre but text at its top-left, so half a bar height
            // above the centre puts the text at the bar's top edge.
            graphics.drawString(menuItems[i], centerX - (maxTextWidth / 2), centerY - (ImageLoader.menuBar.getHeight() / 2), Graphics.TOP | Graphics.LEFT);
            centerY += ImageLoader.menuBar.getHeight() + 1;
        }
        graphics.setColor(0);
        graphics.drawString("Back", this.getWidth(), this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
    }

    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            // Key code -7 returns to the owning menu screen; the selection is kept for the next
            // visit.
            case -7:
                owner.welcome.app.showScreen(owner);
                break;
            // Key code -1 moves up and -2 moves down, each wrapping between the first and last
            // entry.
            case -1:
                if (selectedIndex == 0)
                    selectedIndex = menuItems.length - 1;
                else
                    selectedIndex--;
                break;
            case -2:
                if (selectedIndex == menuItems.length - 1)
                    selectedIndex = 0;
                else
                    selectedIndex++;
                break;
            case -5:
            case KEY_NUM5:
                handleSelection(selectedIndex);
                break;
        }
        // Repaints after every key, including codes that no case handles.
        this.repaint();
    }

    private void handleSelection(int index) {
        switch (index) {
            case 0:
                // Both paging fields are reset to zero before new text is set, as MenuScreen's
                // Help item does.
                PageState.page = 0;
                PageState.offset = 0;
                aboutShown = true;
                owner.helpScreen.setText(" Slide Show Bikini  " + ">    Licence Version 2.0  " + ">    Nexora Softworks PVT. LTD  " + ">     " + ">    CopyRight@2006-2010  " + ">    All Rights Reserved  " + ">    www.nexora.example");
                owner.welcome.app.showScreen(owner.helpScreen);
                break;
            case 1:
                PageState.page = 0;
                PageState.offset = 0;
                aboutShown = true;
                owner.helpScreen.setText(" Email: info@nexora.example   " + ">    Sales: sales@nexora.example  " + ">    Support: support@nexora.example  " + ">    phone: +00-000-5550100  " + ">    Fax: +00-000-5550101  " + ">     " + ">    CopyRight@2006-2010  " + ">    All Rights  Reserved  " + ">    www.nexora.example");
                owner.welcome.app.showScreen(owner.helpScreen);
                break;
        }
    }
}
