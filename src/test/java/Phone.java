import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the game in MicroEmulator headless, one MIDlet per JVM, and presses its keys the way the
 * phone sends them.
 */
final class Phone {

    /**
     * The game keys use these negative codes. Digit keys are pressed as their characters, for
     * example '5'.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6,
            RIGHT_SOFT = -7;

    /**
     * One MIDlet per JVM, so every test in the run shares it and whatever state earlier tests
     * left.
     */
    static Mainclass game;

    static Mainclass start() {
        if (game == null) {
            Headless.main(new String[] {
                "--usesystemclassloader", "--resizableDevice", "240", "320", "Mainclass" });
            waitFor("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof Mainclass);
            game = (Mainclass) MIDletBridge.getCurrentMIDlet();
        }
        return game;
    }

    /** Presses each key and waits until the display has handled it and the repaint it asked for. */
    static void press(int... keys) {
        for (int key : keys) {
            MIDletBridge.getMIDletAccess(game).getDisplayAccess().keyPressed(key);
            CountDownLatch handled = new CountDownLatch(1);
            // The latch is released by a call queued from inside a queued call, so it passes the
            // display's serial queue twice after the key.
            game.display.callSerially(() -> game.display.callSerially(handled::countDown));
            try {
                // Allows five seconds per key. The failure message names the key code.
                assertTrue("key " + key + " handled", handled.await(5, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void waitFor(String what, BooleanSupplier state) {
        // Polls every 20 ms for up to 30 seconds. The game changes these fields from its own
        // threads.
        long end = System.currentTimeMillis() + 30000;
        while (!state.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Displayable current() {
        return game.display.getCurrent();
    }

    /** Through the logo, the sound choice (left as it is) and the front screen. */
    static Mainclass toMainMenu() {
        start();
        // An earlier test already left the game on the menu, so the splash screens are skipped.
        if (current() == game.menu) {
            return game;
        }
        waitFor("the sound choice", () -> game.splash.menuImage != null);
        press(FIRE);
        waitFor("the front screen", () -> game.splash.frontImage != null);
        waitFor("the main menu", () -> {
            // '0' is pressed on every poll until the menu appears.
            press('0');
            return current() == game.menu;
        });
        return game;
    }

    /** New Game, the bride, Ok on the Level 1 intro; then, for a later level, its intro and Ok. */
    static void playLevel(int level) {
        press(FIRE, FIRE, FIRE);
        waitFor("level 1", () -> current() == game.game && game.game.level == 1);
        if (level > 1) {
            // For level 4, the level is set to 3 while the intro shows, and Ok then starts level
            // 4.
            game.game.levelComplete = true;
            waitFor("the next intro", () -> current() == game.textScreen);
            game.game.level = (byte) (level - 1);
            press(FIRE);
            waitFor("level " + level, () -> current() == game.game && game.game.level == level);
        }
    }

    /** Moves the hand to the slot (4 to 6 are level 3's lower row) with the digit keys, and throws. */
    static void throwAt(int slot) {
        GameCanvas play = game.game;
        waitFor("the hand", () -> play.inputEnabled);
        // '8' moves to the lower row and '2' to the upper one. At most three '6' or '4' steps then
        // reach the slot, and '5' throws.
        press(slot > 3 ? '8' : '2');
        for (int i = 0; i < 3 && play.playerChoice != slot; i++) {
            press(play.playerChoice < slot ? '6' : '4');
        }
        press('5');
    }

    /** Exit on the main menu, then Yes: the MIDlet ends. */
    static void exit() {
        press(RIGHT_SOFT);
        // Sent without press, whose wait runs through the display of the MIDlet that Yes ends.
        MIDletBridge.getMIDletAccess(game).getDisplayAccess().keyPressed(LEFT_SOFT);
        waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
    }

    static Object field(Object owner, String name) {
        try {
            // Finds only fields declared on the owner's own class, not inherited ones.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean playing(String player) {
        Player p = (Player) field(game, player);
        // A player that was never created counts as not playing.
        return p != null && p.getState() == Player.STARTED;
    }

    static String label(int i) {
        return (String) ((java.util.Vector) field(game.menu, "labels")).elementAt(i);
    }

    static byte[] record(int id) {
        try {
            // Opened without creating it, so a missing store fails the test.
            RecordStore store = RecordStore.openRecordStore("RYW", false);
            byte[] data = store.getRecord(id);
            store.closeRecordStore();
            return data;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
