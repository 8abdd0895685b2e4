/*
 * Checks that completing level 1, even with one life left, shows the Level 2 intro, and that Ok
 * starts level 2 with 3 lives, 115 to 120 seconds and levelComplete cleared. It then reaches the
 * Level 4 intro and presses Up.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class NextLevelTest {

    @Test
    public void completedLevelShowsTheNextIntroAndOkStartsItAfresh() {
        Mainclass game = Phone.toMainMenu();
        Phone.playLevel(1);
        GameCanvas play = game.game;
        play.remaining = 1;
        // Setting the flag directly ends level 1 without playing it.
        play.levelComplete = true;
        Phone.waitFor("the Level 2 intro", () -> Phone.current() == game.textScreen);
        assertEquals("Level 2", game.textScreen.title);

        Phone.press(Phone.FIRE);
        Phone.waitFor("level 2", () -> Phone.current() == play && play.level == 2);
        assertEquals(3, play.remaining);
        assertTrue(play.timeLeft > 115 && play.timeLeft <= 120);
        assertFalse(play.levelComplete);

        // Up at the top of the Level 4 intro leaves the scroll thumb where it starts.
        play.level = 3;
        play.levelComplete = true;
        Phone.waitFor("the Level 4 intro", () -> Phone.current() == game.textScreen);
        assertEquals("Level 4", game.textScreen.title);
        Phone.press(Phone.UP);
        assertEquals(70, game.textScreen.scrollPosition);
    }
}
