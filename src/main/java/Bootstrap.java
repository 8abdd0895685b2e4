/*
 * Draws text in a bitmap font whose glyphs sit side by side in a strip image. loadFontStrips turns
 * the width table into each glyph's x offset in the strip and loads one strip per style. textWidth
 * sums character widths for layout. drawText shifts the start point by the anchor, then draws each
 * printable glyph by clipping to its cell and drawing the whole strip shifted left by that glyph's
 * offset. loadFontStrips must run before drawText meets a printable character, because offsets and
 * strips stay null until then.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bootstrap {

    /**
     * Width in pixels of each printable ASCII character from '!' (index 0) to '~' (index 93).
     * Every lookup uses c - '!'.
     */
    private static byte[] charWidths = {
        0x04, 0x06, 0x07, 0x08, 0x09, 0x0A, 0x03, 0x04, 0x04, 0x06, 0x09, 0x03,
        0x05, 0x03, 0x05, 0x08, 0x05, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08,
        0x08, 0x03, 0x03, 0x08, 0x08, 0x08, 0x09, 0x10, 0x0A, 0x09, 0x09, 0x09,
        0x08, 0x08, 0x0A, 0x09, 0x03, 0x08, 0x09, 0x08, 0x0C, 0x09, 0x0A, 0x08,
        0x0A, 0x0A, 0x08, 0x09, 0x09, 0x0A, 0x0D, 0x09, 0x09, 0x09, 0x05, 0x05,
        0x05, 0x07, 0x09, 0x04, 0x08, 0x08, 0x07, 0x08, 0x08, 0x06, 0x08, 0x08,
        0x03, 0x05, 0x07, 0x03, 0x0B, 0x08, 0x08, 0x08, 0x08, 0x06, 0x07, 0x06,
        0x08, 0x08, 0x0C, 0x07, 0x08, 0x06, 0x06, 0x02, 0x06, 0x08
    };

    private static int lineHeight = 14;
    /**
     * Running sums of charWidths: the left edge of each glyph inside the strip, built by
     * loadFontStrips.
     */
    private static short[] charOffsets;
   
    private static Image[] stripImages;

    private static int spaceWidth= 4;
    private static int tabWidth = 8;

    final static int STYLE_BLUE = 0;
    final static int STYLE_RED = 1;
    static int fontStyle = STYLE_BLUE;

    public static void loadFontStrips(){

        // Horizontal offset of each glyph inside the strip image
        charOffsets = new short[charWidths.length];
        // Entry 0 stays 0. Each later entry adds the previous glyph's width, so glyphs of widths 4
        // and 6 give offsets 0, 4 and 10 for the first three entries.
        for(int i = 1; i < charWidths.length; i++){
            charOffsets[i] = (short)(charOffsets[i-1] + charWidths[i-1]);
        }


        try{
            // Indexed by STYLE_BLUE and STYLE_RED, so drawText can pick a strip by style.
            stripImages = new Image[2];
            stripImages[STYLE_BLUE] = Image.createImage("/strip_14.png");
            stripImages[STYLE_RED] = Image.createImage("/strip_14red.png");
        }catch(Exception e){

        }

    }

    static int getLineHeight(){
        return lineHeight;
    }

    /**
     * Width for layout: the table for '!' to '~', 4 for a space, 8 for a tab and 0 for anything
     * else, including '\n' and '\r'.
     */
    private static int charWidth(char c){

        if(c > ' ' && c < 127)
            return charWidths[(c - '!')];
        else if(c == ' ')
            return spaceWidth;
        else if(c == '\t')
            return tabWidth;
        else 
            return 0;

    }

    /**
     * Sums widths along one line. For example, " \t" gives 4 + 8 = 12.
     */
    static int textWidth(String str){
        int ret;
        ret = 0;
        int strLen = str.length();

        for(int i = 0; i < strLen; i++){
            char c = str.charAt(i);

            if(c != '\n'){
                ret += charWidth(c);
            }
        }

        return ret;
    }

    static void drawText(Graphics g, String str, int x1, int y1, int anchor, int style){
        // 1, 2 and 3 stand for left, right and centre, and for top, bottom and centre. If several
        // flags are set, LEFT and TOP win first. With no flag set, the value stays 0 and the text
        // is placed as if anchored left and top.
        int anchor_h = 0, anchor_v = 0;
        if((anchor & Graphics.LEFT) != 0)
            anchor_h = 1;
        else if((anchor & Graphics.RIGHT) != 0)
            anchor_h = 2;
        else if((anchor & Graphics.HCENTER) != 0)
            anchor_h = 3;
        if((anchor & Graphics.TOP) != 0)
            anchor_v = 1;
        else if((anchor & Graphics.BOTTOM) != 0)
            anchor_v = 2;
        else if((anchor & Graphics.VCENTER) != 0)
            anchor_v = 3;
        switch(anchor_h){
        case 2:
            x1 -= textWidth(str);
            break;

        case 3:
            // Centring moves the start back by half the width: a 60-pixel string anchored at x1 =
            // 120 starts at 90.
            x1 -= textWidth(str) / 2;
            break;
        }

        switch(anchor_v){
        case 2:
            y1 -= lineHeight;
            break;

        case 3:
            // Vertical centring uses half the line height, 14 / 2 = 7 pixels.
            y1 -= lineHeight / 2;
            break;
        }

        int x = x1;
        int l = str.length();

        for(int i = 0;  i< l; i++){
            char c = str.charAt(i);
            if(c > ' ' && c < 127  ){

              // The clip limits drawing to this glyph's cell. Drawing the strip at x minus the
              // glyph's offset then lands that glyph exactly at x.
              g.setClip(x, y1,charWidths[(c - '!')], lineHeight);
               switch(style){
                  case STYLE_RED:
                     g.drawImage(stripImages[STYLE_RED], x - charOffsets[(c - '!')], y1, Graphics.TOP | Graphics.LEFT);
                     break;
                    // Any style value other than STYLE_RED draws from the blue strip.
                    default:
                        g.drawImage(stripImages[STYLE_BLUE], x - charOffsets[(c - '!')], y1, Graphics.TOP | Graphics.LEFT);
                       break;
                }
                x+= charWidths[(c - '!')];
            }else x+= charWidth(c);
        }

        // Resets the clip to the full screen, sized by the values the Resources constructor sets
        // (240 by 320).
        g.setClip(0,0,Resources.screenWidth, Resources.screenHeight);
    }
    
}
