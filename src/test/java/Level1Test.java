/*
 * Plays level 1, which starts with 3 lives and at most 60 seconds. A miss drops the lives to 2
 * without completing the level, and once input is enabled again, a throw at cpuChoice completes it
 * with the 2 lives kept.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class Level1Test {

    @Test
    public void missCostsALifeAndAThrowAtTheRealOneCompletesTheLevel() {
        Mainclass game = Phone.toMainMenu();
        Phone.playLevel(1);
        GameCanvas play = game.game;
        assertEquals(3, play.remaining);
        assertTrue(play.timeLeft > 55 && play.timeLeft <= 60);
        Phone.waitFor("the real one", () -> play.cpuChoice >= 1 && play.cpuChoice <= 3);

        Phone.throwAt(play.cpuChoice == 1 ? 2 : 1);
        Phone.waitFor("a life lost", () -> play.remaining == 2);
        assertFalse(play.levelComplete);

        Phone.waitFor("the next round", () -> play.inputEnabled);
        Phone.throwAt(play.cpuChoice);
        Phone.waitFor("the level complete", () -> play.levelComplete);
        assertEquals(2, play.remaining);
    }
}
