/*
 * Presses the main menu's sound item twice and, after each press, checks its label, the cursor,
 * the sound flag and the first byte of record 1.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SoundTest {

    @Test
    public void soundItemFlipsItsLabelKeepsTheCursorAndIsSaved() {
        Mainclass game = Phone.toMainMenu();
        Phone.press(Phone.DOWN, Phone.FIRE);
        // The label names what the next press will do, so it reads Sound on while sound is off.
        assertEquals("Sound on", Phone.label(1));
        assertEquals(1, game.menu.selectedIndex);
        assertTrue(game.param.soundOff);
        assertEquals(0, Phone.record(1)[0]);

        Phone.press(Phone.FIRE);
        assertEquals("Sound off", Phone.label(1));
        assertEquals(1, game.menu.selectedIndex);
        assertFalse(game.param.soundOff);
        assertEquals(1, Phone.record(1)[0]);
    }
}
