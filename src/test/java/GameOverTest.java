/*
 * Drives two ways into game over: one life left and a throw at the wrong slot, or the timer set to
 * 1. Both must end in the three-item main menu headed by New Game, with the game stopped and not
 * in progress.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class GameOverTest {

    @Test
    public void lastLifeLostEndsInTheMenuWithoutResume() {
        Mainclass game = Phone.toMainMenu();
        Phone.playLevel(1);
        GameCanvas play = game.game;
        play.remaining = 1;
        Phone.waitFor("the real one", () -> play.cpuChoice >= 1);
        // Throws at slot 2 when the real one is 1, and at slot 1 otherwise, so the throw always
        // misses.
        Phone.throwAt(play.cpuChoice == 1 ? 2 : 1);
        Phone.waitFor("game over", () -> play.gameOver);
        Phone.waitFor("the game over track", () -> Phone.playing("gameOverPlayer"));
        assertMenuWithoutResume(game);
    }

    @Test
    public void timeUpEndsInTheMenuWithoutResume() {
        Mainclass game = Phone.toMainMenu();
        Phone.playLevel(1);
        game.game.timeLeft = 1;
        Phone.waitFor("game over", () -> game.game.gameOver);
        assertMenuWithoutResume(game);
    }

    private static void assertMenuWithoutResume(Mainclass game) {
        // The lost life shows the menu from paint; the game loop then leaves and shows it again.
        Phone.waitFor("the game loop to leave for the menu", () -> Phone.current() == game.menu
                && game.param.gameStopped && !(Boolean) Phone.field(game.game, "resumePending"));
        assertEquals(3, game.menu.itemCount);
        assertEquals("New Game", Phone.label(0));
        assertFalse(game.param.gameInProgress);
    }
}
