/*
 * Follows the music through a level. The background track plays, and completing the level starts
 * the level-complete track and stops the background. The next intro stops that track, and Ok
 * starts the background again. Sound is then switched off from the pause menu and the game
 * resumed, and after a second of play no background track is playing.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class MusicTest {

    @Test
    public void oneTrackAtATimeAndNoneWhileSoundIsOff() {
        Mainclass game = Phone.toMainMenu();
        Phone.playLevel(1);
        Phone.waitFor("the background track", () -> Phone.playing("backgroundPlayer"));
        game.game.levelComplete = true;
        Phone.waitFor("the level complete track", () -> Phone.playing("levelCompletePlayer"));
        Phone.waitFor("the background to stop", () -> !Phone.playing("backgroundPlayer"));

        Phone.waitFor("the Level 2 intro", () -> Phone.current() == game.textScreen);
        Phone.waitFor("the intro to stop the track", () -> !Phone.playing("levelCompletePlayer"));
        Phone.press(Phone.FIRE);
        Phone.waitFor("the background track", () -> Phone.playing("backgroundPlayer"));
        Phone.waitFor("a turn", () -> (Boolean) Phone.field(game.game, "turnActive"));
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("the menu", () -> Phone.current() == game.menu);
        // With Resume first, the sound item is at index 2, and Up twice returns to Resume before
        // Fire.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.UP, Phone.UP, Phone.FIRE);
        assertTrue(game.param.soundOff);
        Phone.waitFor("the game", () -> Phone.current() == game.game);
        int time = game.game.timeLeft;
        Phone.waitFor("a second of play", () -> game.game.timeLeft < time);
        assertFalse(Phone.playing("backgroundPlayer"));
    }
}
