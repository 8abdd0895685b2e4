/*
 * With a game paused so that Resume heads the menu, checks that each item still opens its own
 * screen. Play As goes back to the menu, and the sound item flips to Sound on in place with the
 * cursor kept at 2. Info and back keep the cursor at 3, and New Game's play menu ends in level 1.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class MenuRulesTest {

    @Test
    public void withResumeFirstEveryItemKeepsItsScreen() {
        Mainclass game = Phone.toMainMenu();
        Phone.press(Phone.FIRE, Phone.RIGHT_SOFT);
        assertSame("Play As goes back", game.menu, Phone.current());
        Phone.press(Phone.FIRE, Phone.FIRE, Phone.FIRE);
        Phone.waitFor("a turn", () -> (Boolean) Phone.field(game.game, "turnActive"));
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("the menu", () -> Phone.current() == game.menu);
        assertEquals("Resume", Phone.label(0));

        // With Resume first, Down twice reaches the sound item at index 2.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals("Sound on", Phone.label(2));
        assertEquals(2, game.menu.selectedIndex);
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertEquals("Theme", Phone.label(0));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals("Resume", Phone.label(0));
        assertEquals(3, game.menu.selectedIndex);

        Phone.press(Phone.UP, Phone.UP, Phone.FIRE);
        assertTrue(game.textScreen.showPlayMenu);
        Phone.press(Phone.RIGHT_SOFT, Phone.FIRE);
        Phone.waitFor("the game", () -> Phone.current() == game.game);
        assertEquals(1, game.game.level);
    }
}
