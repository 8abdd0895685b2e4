/*
 * Opens Info from the main menu with Down twice and Fire, checks its four items, then opens Help.
 * It checks the first wrapped line, that Down scrolls one line with scrollPosition 85 and Up goes
 * back, and that Fire returns to Info with the cursor on item 1 and right soft to the main menu
 * with the cursor on Info.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class InfoTest {

    @Test
    public void infoPageWrapsScrollsAndReturnsToTheCursor() {
        Mainclass game = Phone.toMainMenu();
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(4, game.menu.itemCount);
        assertEquals("Disclaimer", Phone.label(3));

        Phone.press(Phone.DOWN, Phone.FIRE);
        Sprites page = game.textScreen;
        assertSame(page, Phone.current());
        assertEquals("Help", page.title);
        String[] lines = (String[]) Phone.field(page, "lines");
        assertEquals("Keys:\n", lines[0]);
        int total = (Integer) Phone.field(page, "totalLines");
        // Waits until the drawn page reports lastVisible below totalLines before pressing Down.
        Phone.waitFor("the page drawn", () -> (Integer) Phone.field(page, "lastVisible") < total);

        Phone.press(Phone.DOWN);
        assertEquals(1, Phone.field(page, "initialLineIndex"));
        assertEquals(85, page.scrollPosition);
        Phone.press(Phone.UP);
        assertEquals(0, Phone.field(page, "initialLineIndex"));

        Phone.press(Phone.FIRE);
        assertSame(game.menu, Phone.current());
        assertEquals("Theme", Phone.label(0));
        assertEquals(1, game.menu.selectedIndex);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals("New Game", Phone.label(0));
        assertEquals(2, game.menu.selectedIndex);
    }
}
