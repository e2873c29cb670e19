/*
 * Starts the game with its timer running and follows it from the loading screen in state 0,
 * through the intro in state 1, to the main menu after fire. The first checks run at once, before
 * the timer leaves state 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

/** The start, with the MIDlet's own timer running. */
public class StartTest {

    @Test
    public void startShowsTheLoadingBarThenTheIntroThenTheMenuOnFire() throws Exception {
        JaneBlonde_N60 m = Harness.start();
        assertEquals(0, JaneBlonde_N60.screenState);
        assertSame(m.menuScreen, m.display.getCurrent());
        for (int i = 0; i < m.players.length; i++) {
            assertNotNull("player " + i, m.players[i]);
        }
        // The score table is already loaded at start, with "A" in first place.
        assertEquals("A", m.menuScreen.playerNames[0]);
        Harness.frames(m.menuScreen, 1);
        // One drawn frame must put this blue pixel at (30, 195) on the loading screen.
        assertEquals(0x0000FF, Harness.pixel(30, 195));

        long end = System.currentTimeMillis() + 10000;
        while (JaneBlonde_N60.screenState == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(1, JaneBlonde_N60.screenState);
        assertEquals(Player.STARTED, m.players[0].getState());

        // With the timer cancelled and the load counter and text scroller reset, each frames call
        // draws one known step of the intro from its start.
        m.timer.cancel();
        m.menuScreen.loadTick = 0;
        TextScroller.reset();
        boolean typed = false;
        // The prompt must appear in at least one of 19 frames, and the 20th frame must show no
        // prompt text.
        for (int i = 0; i < 19; i++) {
            Harness.frames(m.menuScreen, 1);
            typed |= Harness.shown().startsWith("Press Joystick");
        }
        assertTrue(typed);
        Harness.frames(m.menuScreen, 1);
        assertFalse(Harness.shown().contains("Press"));

        Harness.press(m.menuScreen, -5);
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
        // Four frames after fire, the menu must show its Start2play entry.
        Harness.frames(m.menuScreen, 4);
        assertTrue(Harness.shown().contains("Start2play"));
    }
}
