/*
 * Checks that levels 4 and 5 are won by keeping the figure away from the hand. On level 4 the hand
 * cycles through the slots. With the clock set to 2 seconds, dodging whenever the slots match
 * leads to level completion, the Level 5 intro, and after level 5 the congratulations track and
 * the main menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class Levels4And5Test {

    @Test
    public void avoidingTheCyclingHandUntilTheTimeRunsOutWins() {
        Mainclass game = Phone.toMainMenu();
        Phone.playLevel(4);
        GameCanvas play = game.game;
        for (int i = 0; i < 2; i++) {
            int from = play.cpuChoice;
            Phone.waitFor("the hand to move", () -> play.cpuChoice != from);
            // The hand steps 1 to 2, 2 to 3, and 3 back to 1, since 3 % 3 + 1 = 1.
            assertEquals(from % 3 + 1, play.cpuChoice);
        }
        keepAwayUntil(play, () -> play.levelComplete);
        assertFalse(play.gameOver);

        Phone.waitFor("the Level 5 intro", () -> Phone.current() == game.textScreen);
        assertEquals("Level 5", game.textScreen.title);
        Phone.press(Phone.FIRE);
        Phone.waitFor("level 5", () -> Phone.current() == play && play.level == 5);
        keepAwayUntil(play, () -> play.lastLevelEnded);
        assertFalse(play.gameOver);
        Phone.waitFor("the congratulations", () -> Phone.playing("congratulationPlayer"));
        Phone.waitFor("the main menu", () -> Phone.current() == game.menu);
        assertEquals("New Game", Phone.label(0));
    }

    /** Once the hand has left the figure's slot, a short time, and the figure dodges the hand. */
    private static void keepAwayUntil(GameCanvas play, java.util.function.BooleanSupplier won) {
        Phone.waitFor("the hand to leave", () -> play.cpuChoice != play.playerChoice);
        // Two seconds left, so the level ends soon after the hand has moved away.
        play.timeLeft = 2;
        Phone.waitFor("the win", () -> {
            if (play.playerChoice == play.cpuChoice) {
                // Moves right from slots 1 and 2 and left from slot 3, so the dodge always lands
                // in a slot from 1 to 3.
                Phone.press(play.playerChoice < 3 ? Phone.RIGHT : Phone.LEFT);
            }
            return won.getAsBoolean() || play.gameOver;
        });
    }
}
