import static org.junit.Assert.*;

import org.junit.Test;

public class Levels2And3Test {

    @Test
    public void figureMovesAndAThrowAtItsSlotCompletesTheLevel() {
        Mainclass game = Phone.toMainMenu();
        Phone.playLevel(2);
        GameCanvas play = game.game;
        // Level 2 starts at 120 seconds.
        assertTrue(play.timeLeft > 115);
        hitAfterTheFigureMoves(play);

        Phone.waitFor("the Level 3 intro", () -> Phone.current() == game.textScreen);
        assertEquals("Level 3", game.textScreen.title);
        Phone.press(Phone.FIRE);
        Phone.waitFor("level 3", () -> Phone.current() == play && play.level == 3);
        assertTrue(play.timeLeft > 55 && play.timeLeft <= 60);
        // Rows: Down and 8 go to the lower row, Up and 2 back; the walls are at 3 and 4.
        Phone.waitFor("the hand", () -> play.inputEnabled);
        Phone.press(Phone.DOWN);
        assertEquals(4, play.playerChoice);
        // Slot 4 is a wall, so Left does nothing.
        Phone.press(Phone.LEFT);
        assertEquals(4, play.playerChoice);
        // Up returns to slot 1. Three Rights go 2, 3 and then stop at the wall at 3.
        Phone.press(Phone.UP, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT);
        assertEquals(3, play.playerChoice);
        // '8' moves down a row, from 3 to 6, and '2' moves back up.
        Phone.press('8');
        assertEquals(6, play.playerChoice);
        Phone.press('2');
        assertEquals(3, play.playerChoice);
        hitAfterTheFigureMoves(play);
    }

    /** Throws right after a move, so that the figure stays put until the throw lands. */
    private static void hitAfterTheFigureMoves(GameCanvas play) {
        int from = play.cpuChoice;
        Phone.waitFor("the figure to move", () -> play.cpuChoice != from);
        Phone.throwAt(play.cpuChoice);
        Phone.waitFor("the level complete", () -> play.levelComplete);
    }
}
