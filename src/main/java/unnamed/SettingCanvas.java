/*
 * Full-screen canvas where the user picks a slide duration from one to ten seconds, shown either
 * collapsed to the current choice or expanded as a drop list. keyPressed moves selectedIndex with
 * wrap-around, toggles expanded, and selects or activates the top or bottom ad through AdEngine's
 * static flags. paint draws the title bar, AdEngine's background, the picker, the footer and
 * AdEngine's foreground in that order. The right soft key, while the list is collapsed, stores
 * selectedIndex+1 through SettingStore and starts slides via menu.welcome.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class SettingCanvas extends Canvas
{
    private String durationLabel,durations[];
    private MenuScreen menu;
    public SettingStore settings;
    /**
     * selectedIndex runs from 0 to 9 and the stored value is one more, so "5 Second" at index 4
     * saves 5.
     */
    public int selectedIndex;
    public boolean expanded;
    
    public SettingCanvas(MenuScreen menuScreen)
    {
        durations = new String[] { "1 Second", "2 Second", "3 Second", "4 Second", "5 Second", "6 Second", "7 Second", "8 Second", "9 Second", "10 Second"};
        durationLabel = "Slide duration:  ";
        selectedIndex = 0;
        expanded = false;
        menu = menuScreen;
        setFullScreenMode(true);
        settings = new SettingStore(this);
    }

    public final void paint(Graphics g)
    {
        g.setFont(menu.boldFont);
        g.setColor(0xFF, 0xFF, 0xFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255,200,100);
        g.fillRect(0, 0, getWidth(), (menu.boldFont.getHeight()+4));

        g.setColor(0x00, 0x00, 0x00);
        g.drawString("Setting", getWidth()/2, 0, Graphics.TOP|Graphics.HCENTER);        

        // Ad bounds are reset on every paint, so a change in canvas height applies at the next
        // repaint. drawBackground comes before the picker and drawForeground after the footer,
        // which fixes their stacking.
        AdEngine.setBounds(320, 240, 15, getHeight()-18);
        AdEngine.drawBackground(g);


        g.setColor(51, 204, 255); // light blue
        g.fillRect(2, 42, getWidth(), menu.boldFont.getHeight()+15);
         g.setColor(0x00, 0x00, 0x00);
        g.drawString(durationLabel, 5, 45, Graphics.LEFT|Graphics.TOP);
       
        if(expanded)
        {
            // Rows are stacked one bold-font height apart starting at y=45; with a 20-pixel font,
            // index 3 starts at 45+60=105, and the selected row gets the darker blue.
            for(int i = 0; i < durations.length; i++)
            {
                if(i == selectedIndex)
                {
                   g.setColor(51, 102, 255);// medium blue
                   g.fillRect(menu.boldFont.stringWidth(durationLabel)+5, (i * menu.boldFont.getHeight()) + 45, 80, menu.boldFont.getHeight());
                   g.setColor(000, 000, 0000);
                   g.drawString(durations[i], menu.boldFont.stringWidth(durationLabel)+5, (i * menu.boldFont.getHeight()) + 45, Graphics.LEFT|Graphics.TOP);
                }
                else
                {
                     g.setColor(51, 153, 255);// light blue
                    g.fillRect(menu.boldFont.stringWidth(durationLabel)+5, (i * menu.boldFont.getHeight()) + 45, 80, menu.boldFont.getHeight());
                    g.setColor(000, 000, 0000);
                    g.drawString(durations[i], menu.boldFont.stringWidth(durationLabel)+5, (i * menu.boldFont.getHeight()) + 45, Graphics.LEFT|Graphics.TOP);
                }
            }
        }
        else
        {
           g.setColor(51, 102, 255);// medium blue        
           g.fillRect(menu.boldFont.stringWidth(durationLabel)+5, 45, 80, menu.font.getHeight());
           g.setColor(000, 000, 0000);
           g.drawString(durations[selectedIndex], menu.boldFont.stringWidth(durationLabel)+5, 45, Graphics.LEFT|Graphics.TOP);
        }
       
        g.setColor(255, 200, 100);// medium orange
        g.fillRect(0, getHeight() - menu.boldFont.getHeight(), getWidth(), menu.boldFont.getHeight());
        g.setColor(0x00, 0x00, 0x00);

       AdEngine.drawForeground(g);

        g.drawString("Select", 0, getHeight(), Graphics.BOTTOM|Graphics.LEFT);
        g.drawString("Back", getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
    }

    public final void keyPressed(int keyCode)
    {
          // Every key except fire and 5 clears both ad selections first, so the left soft key
          // toggles the list but can never activate an ad.
          if(keyCode != -5 && keyCode != KEY_NUM5)
        {
              AdEngine.setBottomSelected(false);
              AdEngine.setTopSelected(false);
           
        }
        switch(keyCode)
        {
            case KEY_NUM8: // Down
              selectedIndex++;
            // Moving down from index 9 wraps to 0.
            if(selectedIndex > durations.length - 1)
                selectedIndex = 0;            
            break;

            case -1: // up key
            if(AdEngine.topAvailable && !AdEngine.topSelected)
            {
                AdEngine.setTopSelected(true);
                AdEngine.setBottomSelected(false);
            }
            // falls through to move the selection up

            case KEY_NUM2: // up
             // Moving up from index 0 wraps to 9; the up key reaches here too, so it both selects
             // the top ad and moves the highlight.
             selectedIndex--;
            if(selectedIndex < 0)
                selectedIndex = durations.length - 1;
            break;
            
            case KEY_NUM5:
            case -5: // fire key
            case -6: // left soft key
                 if(expanded)
                   {
                     expanded=false;
                    
                   }
                  else
                   {
                     expanded=true;
                   
                   }
              // The top ad wins when both flags are somehow set; with neither set, the key only
              // toggles the list.
              if(AdEngine.topSelected==true){
                  AdEngine.activateTop();
                  }else if(AdEngine.bottomSelected==true){
                     AdEngine.activateBottom();
                  }
            break;

            case -2: // down key
             // Unlike KEY_NUM8, the down key only selects the bottom ad and leaves selectedIndex
             // unchanged.
             if(AdEngine.isBottomAvailable() && !AdEngine.bottomSelected)
                    {
                        AdEngine.setTopSelected(false);
                        AdEngine.setBottomSelected(true);
                    }
          
            break;
            
            case -7: // right soft key
                  // Saving is ignored while the list is open, so the user must collapse it with
                  // fire first.
                  if(!expanded)
                   {
                      int currSelected=selectedIndex+1;
                      System.out.println("Selected index+1==="+currSelected);
                             settings.save(currSelected);
                             menu.welcome.startSlides(menu);
                    }
             break;
        }
        repaint();
    }
}
