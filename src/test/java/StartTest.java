/*
 * Walks the startup screens in order (logo, sound choice, front screen with welcome music, then
 * main menu) and checks timing and state at each step.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {

    @Test
    public void logoThenSoundChoiceThenFrontScreenThenMenu() {
        Mainclass game = Phone.start();
        Phone.waitFor("the logo", () -> game.splash.logoImage != null);
        long logoShown = System.currentTimeMillis();
        Phone.press(Phone.FIRE);
        Phone.waitFor("the sound choice", () -> game.splash.menuImage != null);
        // Fire is pressed as soon as the logo shows, yet the choice must still take between one
        // and three seconds to appear.
        long logoTime = System.currentTimeMillis() - logoShown;
        assertTrue("logo for " + logoTime + " ms", logoTime > 1000 && logoTime < 3000);
        assertNull("the logo is gone", game.splash.logoImage);

        Phone.press(Phone.DOWN);
        // Down picks off and up picks on, so after the left soft key confirms, soundOff ends up
        // false.
        assertEquals(Boolean.FALSE, Phone.field(game.splash, "soundOption"));
        Phone.press(Phone.UP);
        assertEquals(Boolean.TRUE, Phone.field(game.splash, "soundOption"));
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor("the front screen", () -> game.splash.frontImage != null);
        assertFalse(game.param.soundOff);
        Phone.waitFor("the welcome track", () -> Phone.playing("welcomePlayer"));
        assertSame(game.splash, Phone.current());

        // Presses '7' on every poll until the menu is current, so the test does not depend on when
        // the front screen starts taking keys.
        Phone.waitFor("the main menu", () -> {
            Phone.press('7');
            return Phone.current() == game.menu;
        });
        assertEquals(3, game.menu.itemCount);
        // Leaving the front screen must also stop the welcome track.
        Phone.waitFor("welcome to stop with the front screen", () -> !Phone.playing("welcomePlayer"));
    }
}
