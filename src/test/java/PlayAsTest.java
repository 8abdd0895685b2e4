/*
 * Picks the second figure on the play menu, which moves the selection from B to G, and checks that
 * the Level 1 intro names the groom. It then paints the first frame into an offscreen 240 by 320
 * image and compares single pixels with the groom and hand images.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayAsTest {

    @Test
    public void secondFigureGivesTheGroomIntroAndTheGroomFigures() {
        Mainclass game = Phone.toMainMenu();
        Phone.press(Phone.FIRE);
        assertSame(game.textScreen, Phone.current());
        assertTrue(game.textScreen.showPlayMenu);
        assertEquals('B', game.textScreen.selectedCharacter);
        Phone.press(Phone.RIGHT);
        assertEquals('G', game.textScreen.selectedCharacter);

        Phone.press(Phone.FIRE);
        assertFalse(game.textScreen.showPlayMenu);
        assertEquals("Level 1", game.textScreen.title);
        String[] lines = (String[]) Phone.field(game.textScreen, "lines");
        assertTrue(String.join("", lines[0], lines[1]).contains("the real groom"));

        Phone.press(Phone.FIRE);
        GameCanvas play = game.game;
        Phone.waitFor("level 1", () -> Phone.current() == play && play.level == 1);
        // The first figure's corner and the hand over slot 1, as the level draws them.
        Image screen = Image.createImage(240, 320);
        play.paint(screen.getGraphics());
        // Pixel 1,1 of the figure must appear at baseX + 1, baseY + 1, which places the figure's
        // corner at baseX, baseY.
        assertEquals(pixel((Image) Phone.field(play, "groomImage"), 1, 1),
                pixel(screen, play.baseX + 1, play.baseY + 1));
        // Pixel 1,1 of the hand at baseX + 40, baseY + 41 places the hand's corner at baseX + 39,
        // baseY + 40.
        assertEquals(pixel((Image) Phone.field(play, "raniHandImage"), 1, 1),
                pixel(screen, play.baseX + 40, play.baseY + 41));
    }

    /**
     * Reads one ARGB pixel through getRGB into a one-int array.
     */
    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
}
