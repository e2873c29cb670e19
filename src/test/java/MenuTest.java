/*
 * Drives the main menu canvas by key presses and painted frames with the timer cancelled, and
 * checks the selection, the screen state and the strings and pixels each frame leaves. Harness
 * keeps one MIDlet for the JVM, so each test first puts the menu back with item 0 selected. The
 * select helper counts forward steps from there, and typeOut paints until the text screen stops
 * typing.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The main menu, Game2play, How2play, Sound, Top Score and About, and the menu screens' rules, with
 * the timer stopped.
 */
public class MenuTest {

    static final int WHITE = 0xFFFFFF;
    JaneBlonde_N60 m;
    GameScreen menu;

    @Before
    public void showMenu() {
        m = Harness.startStill();
        menu = m.menuScreen;
        Harness.toMenu();
    }

    /** Moves to the item from the first one and selects it with fire. */
    void select(int item) throws Exception {
        Harness.toMenu();
        for (int i = 0; i < item; i++) {
            Harness.press(menu, -4);
        }
        Harness.press(menu, -5);
    }

    /** Paints until the text screen has typed what it shows. */
    void typeOut() throws Exception {
        // The 1000-frame cap keeps a scroller that never finishes from hanging the test; the extra
        // frame paints the finished page into shown().
        for (int i = 0; i < 1000 && TextScroller.running; i++) {
            Harness.frames(menu, 1);
        }
        Harness.frames(menu, 1);
    }

    /**
     * Samples a pixel two rows inside where the menu puts the arrow, so it reads white only while
     * that arrow is painted.
     */
    boolean upArrow() {
        return Harness.pixel(90, menu.arrowTopY + 2) == WHITE;
    }

    boolean downArrow() {
        return Harness.pixel(90, menu.arrowBottomY + 2) == WHITE;
    }

    @Test
    public void leftAndRightStepThroughTheEightItemsWrappingAtBothEnds() throws Exception {
        // From item 0 a step back wraps to 7, the last of eight; four frames later the menu draws
        // only the selected item's label.
        Harness.press(menu, -3);
        assertEquals(7, menu.menuSelection);
        Harness.frames(menu, 4);
        assertEquals("Exit\n", Harness.shown());
        // Key 54, the 6 key, steps forward like -4 and wraps 7 back to 0.
        Harness.press(menu, 54);
        assertEquals(0, menu.menuSelection);
        for (int i = 1; i < 8; i++) {
            Harness.press(menu, -4);
            assertEquals(i, menu.menuSelection);
        }
        Harness.frames(menu, 4);
        assertEquals("Exit\n", Harness.shown());
        Harness.press(menu, -4);
        assertEquals(0, menu.menuSelection);
    }

    @Test
    public void game2playShowsItsTextAPageAtATimeWithArrowsWhereThereIsMore() throws Exception {
        select(1);
        assertEquals(3, JaneBlonde_N60.screenState);
        typeOut();
        assertTrue(Harness.shown().contains("Jane goes in alone on three"));
        assertFalse(upArrow());
        assertTrue(downArrow());

        // Down moves a whole page, so the offset becomes exactly visibleRows and the first page's
        // line is gone.
        Harness.press(menu, -2);
        assertEquals(menu.visibleRows, menu.scrollOffset);
        typeOut();
        assertFalse(Harness.shown().contains("Jane goes in"));
        assertTrue(upArrow());
        assertFalse(downArrow());

        Harness.press(menu, -5);
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
    }

    @Test
    public void how2playShowsTheKeysText() throws Exception {
        select(2);
        assertEquals(4, JaneBlonde_N60.screenState);
        typeOut();
        assertTrue(Harness.shown().contains("Menus: left and right (4 and 6)"));
        Harness.press(menu, 53);
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
    }

    @Test
    public void soundFlipsItsLabelAndWhetherSoundsPlay() throws Exception {
        select(3);
        // The fire in select has already flipped the setting once, so it reads off here; the
        // second fire flips the label and the flag back together.
        assertEquals("Sound(off)", menu.mainMenuItems[3]);
        assertFalse(menu.soundOn);
        Harness.press(menu, -5);
        assertEquals("Sound(on)", menu.mainMenuItems[3]);
        assertTrue(menu.soundOn);
        Harness.frames(menu, 4);
        assertEquals("Sound(on)\n", Harness.shown());
    }

    @Test
    public void topScoreListsTheFiveBestOfTheTable() throws Exception {
        // Six name and score pairs, each split by its own separators; Fay, the sixth with 5, is
        // left off the five-row list.
        menu.loadScore("Ann@90/Bob*70~Cy^50(Di)30!Ed#10%Fay&5");
        select(4);
        assertEquals(6, JaneBlonde_N60.screenState);
        Harness.frames(menu, 1);
        assertEquals("Top Score\n\u00a9Examplesoft\nAnn\n90\nBob\n70\nCy\n50\nDi\n30\nEd\n10\n", Harness.shown());
        Harness.press(menu, -5);
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
    }

    @Test
    public void aboutShowsTheAboutText() throws Exception {
        select(6);
        assertEquals(8, JaneBlonde_N60.screenState);
        typeOut();
        assertTrue(Harness.shown().contains("Copyright"));
        Harness.press(menu, -5);
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
    }

    @Test
    public void loadScoreReadsTheSixPairsAndStopsAtAMalformedOne() {
        menu.loadScore("Ann@90/Bob*70~Cy^50(Di)30!Ed#10%Fay&5");
        assertArrayEquals(new String[] {"Ann", "Bob", "Cy", "Di", "Ed", "Fay"}, menu.playerNames);
        assertArrayEquals(new int[] {90, 70, 50, 30, 10, 5}, menu.playerScores);

        // Reading stops at Yan's score x: Zed and 99 replace the first pair and the name Yan is
        // already stored, but score 70 and every later pair stay from the previous load.
        menu.loadScore("Zed@99/Yan*x~Xi^1(W)1!V#1%U&1");
        assertArrayEquals(new String[] {"Zed", "Yan", "Cy", "Di", "Ed", "Fay"}, menu.playerNames);
        assertArrayEquals(new int[] {99, 70, 50, 30, 10, 5}, menu.playerScores);
    }

    @Test
    public void paginateTextBreaksAtHashOrTheLastSpaceWithinTheWidth() {
        Vector page = new Vector();
        // The breaks are 6, where Joystick starts, and 14, the trailing space; size equal to
        // capacity shows the vector is trimmed to its entries.
        menu.paginateText("Press Joystick ", page, 10);
        assertEquals("[6, 14]", page.toString());
        assertEquals(page.size(), page.capacity());

        page = new Vector();
        // The hash forces a break at 8, just past "# " where now starts, and the last entry is 16,
        // the text's length.
        menu.paginateText("go on # now then", page, 10);
        assertEquals("[8, 16]", page.toString());
    }

    @Test
    public void textScreensDoNotScrollPastEitherEndNorWhileTyping() throws Exception {
        select(1);
        // Only one frame in, the text is still typing, so the down press is ignored.
        Harness.frames(menu, 1);
        Harness.press(menu, -2);
        assertEquals(0, menu.scrollOffset);
        typeOut();
        Harness.press(menu, -1);
        assertEquals(0, menu.scrollOffset);
        Harness.press(menu, -2);
        typeOut();
        Harness.press(menu, 56);
        assertEquals(menu.visibleRows, menu.scrollOffset);
        Harness.press(menu, -5);

        select(6);
        typeOut();
        // About fits one page, pageState 1, so down does not scroll and neither arrow is painted.
        assertEquals(1, menu.pageState);
        Harness.press(menu, -2);
        assertEquals(0, menu.scrollOffset);
        assertFalse(upArrow() || downArrow());
    }
}
