/*
 * Checks the exit flow from the main menu. After Down on the sound choice, the first byte of
 * record 1 is 1. Right soft raises exitRequested and a second press clears it while the menu stays
 * current, and Yes ends the MIDlet with 0 stored.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitAsksThenNoStaysAndYesSavesAndEnds() {
        Mainclass game = Phone.start();
        Phone.waitFor("the sound choice", () -> game.splash.menuImage != null);
        Phone.press(Phone.DOWN);
        Phone.toMainMenu();
        assertEquals(1, Phone.record(1)[0]);

        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(game.exitRequested);
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(game.exitRequested);
        assertSame(game.menu, Phone.current());

        Phone.exit();
        assertEquals("sound off saved", 0, Phone.record(1)[0]);
    }
}
