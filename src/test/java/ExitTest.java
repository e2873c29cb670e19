/*
 * Shows the main menu, steps back from the first item, which wraps to the last, fires it, and
 * checks the emulator then has no current MIDlet.
 */
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit. */
public class ExitTest {

    @Test
    public void exitEndsTheMidlet() throws Exception {
        JaneBlonde_N60 m = Harness.startStill();
        Harness.toMenu();
        assertSame(m, MIDletBridge.getCurrentMIDlet());
        Harness.press(m.menuScreen, -3);
        m.menuScreen.keyPressed(-5);
        assertNull(MIDletBridge.getCurrentMIDlet());
    }
}
