/*
 * Runs the game with its own timer and waits for the intro sound, then checks that a later sound
 * plays. It also checks that after the menu presses that turn sound off, playSound starts no
 * player.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.media.Player;

import org.junit.Test;

/** The sounds, with the MIDlet's own timer running while the intro sound plays. */
public class SoundTest {

    @Test
    public void soundsStartAfterTheIntroHasPlayedAndNoneWhileSoundIsOff() throws Exception {
        JaneBlonde_N60 m = Harness.start();
        long end = System.currentTimeMillis() + 10000;
        // Waits at most 10 seconds for the game to leave state 0; the intro player must then be
        // running.
        while (JaneBlonde_N60.screenState == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(Player.STARTED, m.players[0].getState());
        Thread.sleep(3000);
        m.playSound(3);
        assertEquals(Player.STARTED, m.players[3].getState());
        // Stopped so it does not count against the later check that no player runs once sound is
        // off.
        m.players[3].stop();

        // With the timer cancelled, only the test's presses drive the game from here.
        m.timer.cancel();
        Harness.toMenu();
        for (int i = 0; i < 3; i++) {
            Harness.press(m.menuScreen, -4);
        }
        Harness.press(m.menuScreen, -5);
        m.playSound(4);
        for (int i = 0; i < m.players.length; i++) {
            assertNotEquals("player " + i, Player.STARTED, m.players[i].getState());
        }
    }
}
