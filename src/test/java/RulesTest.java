/*
 * Runs rule checks against the started MIDlet: word wrap in the text screen, widths and anchors of
 * the bitmap-font drawer, and a save and restore of the state record, including a record cut
 * short. The drawing checks render into fresh offscreen images and probe pixels at the expected
 * corners of the text cell.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {

    private static Mainclass game;

    @BeforeClass
    public static void start() {
        game = Phone.start();
    }

    @Test
    public void wordWrapBreaksAWordWiderThanALineAndStartsALineAtANewline() {
        // Forty W's are far wider than one line, so the wrap must break inside the word, with 14
        // of them on the first piece.
        String wide = "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW";
        game.textScreen.setText("ab\ncd " + wide + " ef");
        String[] lines = (String[]) Phone.field(game.textScreen, "lines");
        int total = (Integer) Phone.field(game.textScreen, "totalLines");
        // A newline ends its line and stays at that line's end.
        assertEquals("ab\n", lines[0]);
        assertEquals("cd ", lines[1]);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < total; i++) {
            // Every wrapped line must fit within 185 pixels.
            assertTrue(lines[i], Bootstrap.textWidth(lines[i]) <= 185);
            text.append(lines[i]);
        }
        assertEquals(wide.substring(0, 14), lines[2]);
        // The joined lines rebuild the whole text plus one trailing space, so wrapping drops no
        // characters.
        assertEquals("ab\ncd " + wide + " ef ", text.toString());
    }

    @Test
    public void textWidthsAndAnchors() {
        assertEquals(4, Bootstrap.textWidth("!"));
        // a 8, space 4, b 8, newline 0, tab 8, c 7
        assertEquals(35, Bootstrap.textWidth("a b\n\tc"));
        int h = Bootstrap.textWidth("H");
        // With RIGHT | TOP the cell ends at x = 100, so it starts at 100 - h, with its top at 10.
        assertTrue(inked(drawn("H", 100, 10, Graphics.RIGHT | Graphics.TOP, 0), 100 - h, 10, h, 14));
        // HCENTER | VCENTER with a 14-pixel cell starts at x = 100 - h / 2 and y = 10 - 7 = 3.
        assertTrue(inked(drawn("H", 100, 10, Graphics.HCENTER | Graphics.VCENTER, 0), 100 - h / 2, 3, h, 14));
        // LEFT and RIGHT together place the cell as LEFT alone does, starting at x = 100.
        assertTrue("left wins", inked(drawn("H", 100, 10, Graphics.LEFT | Graphics.RIGHT, 0), 100, 10, h, 14));
        // BOTTOM at y = 30 puts the cell's top at 30 - 14 = 16.
        assertTrue("bottom", inked(drawn("H", 100, 30, Graphics.LEFT | Graphics.BOTTOM, 0), 100, 16, h, 14));
        // Style 1 and style 0 must ink the same pixel in different colours.
        assertFalse("red is not blue", pixel(drawn("H", 0, 0, 0, 1), 1, 1) == pixel(drawn("H", 0, 0, 0, 0), 1, 1));
    }

    @Test
    public void settingsRecordRoundTripAndARecordCutShort() {
        GameCanvas play = game.game;
        play.level = 4;
        play.timeLeft = 17;
        play.remaining = 2;
        play.cpuChoice = 3;
        game.param.introShown = true;
        // The saved state goes to record 3, which must be 31 bytes long.
        game.param.saveState();
        byte[] state = Phone.record(3);
        assertEquals(31, state.length);

        play.level = 1;
        play.timeLeft = 60;
        play.remaining = 3;
        play.cpuChoice = 0;
        game.param.introShown = false;
        game.param.restoreState(state);
        assertEquals(4, play.level);
        assertEquals(17, play.timeLeft);
        assertEquals(2, play.remaining);
        assertEquals(3, play.cpuChoice);
        assertTrue(game.param.introShown);

        play.level = 2;
        play.remaining = 1;
        // A 3-byte record still restores level 4, and lives stay at the 1 set before the call,
        // while the time becomes level 4's limit of 60.
        game.param.restoreState(Arrays.copyOf(state, 3));
        assertEquals(4, play.level);
        assertEquals("level 4's limit from configureLevel", 60, play.timeLeft);
        assertEquals(1, play.remaining);
    }

    /**
     * Each drawing starts from a fresh mutable 240 by 40 image.
     */
    private static Image drawn(String text, int x, int y, int anchor, int style) {
        Image image = Image.createImage(240, 40);
        Bootstrap.drawText(image.getGraphics(), text, x, y, anchor, style);
        return image;
    }

    /** The cell is inked and the columns beside it are not. */
    private static boolean inked(Image image, int x, int y, int w, int h) {
        // A new mutable image starts with every pixel opaque white.
        int blank = 0xffffffff;
        // Only the cell's top-left and bottom-right pixels are tested for ink, and only the
        // top-row pixels just outside it are tested for being blank.
        return pixel(image, x, y) != blank && pixel(image, x + w - 1, y + h - 1) != blank
                && pixel(image, x - 1, y) == blank && pixel(image, x + w, y) == blank;
    }

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
}
