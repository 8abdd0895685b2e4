/*
 * Checks the main menu's three labels, and that Up at the top and Down past the end keep the
 * cursor in range. Selecting Info swaps the labels in place, right soft restores them with the
 * cursor still on Info, and left soft on New Game opens the play menu on the text screen.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class MainMenuTest {

    @Test
    public void cursorStaysWithinTheItemsAndSelectOpensTheChosenScreen() {
        Mainclass game = Phone.toMainMenu();
        assertEquals("New Game", Phone.label(0));
        assertEquals("Sound off", Phone.label(1));
        assertEquals("Info", Phone.label(2));
        Phone.press(Phone.UP);
        assertEquals(0, game.menu.selectedIndex);
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN);
        assertEquals(2, game.menu.selectedIndex);

        Phone.press(Phone.FIRE);
        assertSame(game.menu, Phone.current());
        assertEquals("Theme", Phone.label(0));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals("New Game", Phone.label(0));
        assertEquals(2, game.menu.selectedIndex);

        Phone.press(Phone.UP, Phone.UP, Phone.LEFT_SOFT);
        assertSame(game.textScreen, Phone.current());
        assertTrue(game.textScreen.showPlayMenu);
    }
}
