/*
 * Checks that the sound setting and game progress set before Phone.exit are loaded again by a
 * newly constructed Mainclass.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SavedSettingsTest {

    @Test
    public void soundAndGameStateAreReadBackAtTheNextStart() {
        Mainclass game = Phone.toMainMenu();
        // Down then fire picks the second menu item, which turns sound off.
        Phone.press(Phone.DOWN, Phone.FIRE);
        game.game.level = 3;
        game.game.remaining = 2;
        Phone.exit();

        Mainclass next = new Mainclass();
        assertTrue(next.param.soundOff);
        assertEquals(3, next.game.level);
        assertEquals(2, next.game.remaining);
    }
}
