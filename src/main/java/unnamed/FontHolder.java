/*
 * Creates two medium proportional fonts when the class loads and publishes the bold font's pixel
 * height as fontHeight.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class FontHolder
{

    /**
     * The two fonts differ only in bold style.
     */
    private static Font plainFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    private static Font boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    
    public static final short fontHeight;

    static 
    {          
        plainFont.getHeight();
        fontHeight = (short)boldFont.getHeight();
    }
}
