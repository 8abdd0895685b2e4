/*
 * Pauses level 1 three times, twice with right soft and once through the emulator's pauseApp. Each
 * time the four-item menu must start with Resume, and Fire on it must return to the same game with
 * its level and lives and at most one second lost.
 */
import static org.junit.Assert.*;

import org.junit.Test;

import org.microemu.MIDletBridge;

public class PauseTest {

    @Test
    public void pauseOffersResumeWhichGoesOnWithTheSameGame() {
        Mainclass game = Phone.toMainMenu();
        Phone.playLevel(1);
        GameCanvas play = game.game;
        play.remaining = 2;
        for (int pause = 0; pause < 3; pause++) {
            Phone.waitFor("a turn", () -> (Boolean) Phone.field(play, "turnActive"));
            if (pause < 2) {
                Phone.press(Phone.RIGHT_SOFT);
            } else {
                MIDletBridge.getMIDletAccess(game).pauseApp();
            }
            Phone.waitFor("the menu", () -> Phone.current() == game.menu);
            assertEquals("Resume", Phone.label(0));
            assertEquals(4, game.menu.itemCount);
            int time = play.timeLeft;

            Phone.press(Phone.FIRE);
            Phone.waitFor("the game", () -> Phone.current() == play);
            assertEquals(1, play.level);
            assertEquals(2, play.remaining);
            // The clock may tick once between reading the time and resuming, so one second less is
            // allowed.
            assertTrue(play.timeLeft <= time && play.timeLeft >= time - 1);
        }
    }
}
