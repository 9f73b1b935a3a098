package unnamed;

import javax.microedition.lcdui.Font;

public final class FontHolder
{

    /**
     * Proportional face, medium size; the two fonts differ only in bold style.
     */
    private static Font plainFont = Font.getFont(32, 0, 8);
    private static Font boldFont = Font.getFont(32, 1, 8);
    
    public static final short fontHeight;

    static 
    {          
        plainFont.getHeight();
        fontHeight = (short)boldFont.getHeight();
    }
}
