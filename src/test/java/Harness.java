import java.awt.Graphics2D;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts the real MIDlet once per test JVM in MicroEmulator's headless device, with the JAD's
 * attributes and a memory RMS, and paints its canvases into a 176x208 image, keeping the strings
 * that the last frame drew.
 */
final class Harness {

    static JaneBlonde_N60 midlet;
    static J2SEMutableImage screen;
    static Graphics graphics;
    static final StringBuffer drawn = new StringBuffer();

    private Harness() {
    }

    static JaneBlonde_N60 start() {
        if (midlet == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "JaneBlonde_N60",
                    "--propertiesjad", "JaneBlonde_N60.jad"});
            midlet = (JaneBlonde_N60) MIDletBridge.getCurrentMIDlet();
            screen = new J2SEMutableImage(176, 208);
            Graphics2D g = (Graphics2D) screen.getImage().getGraphics();
            g.setClip(0, 0, 176, 208);
            graphics = new J2SEDisplayGraphics(g, screen) {
                public void drawString(String s, int x, int y, int anchor) {
                    drawn.append(s).append('\n');
                    super.drawString(s, x, y, anchor);
                }
            };
        }
        return midlet;
    }

    /** Starts the MIDlet with its timer stopped, so that each frame and tick is the test's. */
    static JaneBlonde_N60 startStill() {
        start().timer.cancel();
        return midlet;
    }

    /** Paints the canvas count times, as the timer's repaints do. */
    static void frames(Canvas canvas, int count) throws Exception {
        Method paint = Canvas.class.getDeclaredMethod("paint", Graphics.class);
        paint.setAccessible(true);
        for (int i = 0; i < count; i++) {
            drawn.setLength(0);
            paint.invoke(canvas, graphics);
        }
    }

    /** Runs the MIDlet's timer task count times. */
    static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            midlet.gameTimerTask.run();
        }
    }

    static String shown() {
        return drawn.toString();
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** Presses and releases a key on the canvas, as the device does. */
    static void press(Canvas canvas, int keyCode) throws Exception {
        call(canvas, "keyPressed", keyCode);
        call(canvas, "keyReleased", keyCode);
    }

    static void call(Canvas canvas, String method, int keyCode) throws Exception {
        Method m = Canvas.class.getDeclaredMethod(method, int.class);
        m.setAccessible(true);
        m.invoke(canvas, keyCode);
    }

    /** Chooses the form's command that the field holds, as its soft key does. */
    static void command(Displayable form, String field) throws Exception {
        Field f = form.getClass().getDeclaredField(field);
        f.setAccessible(true);
        ((CommandListener) form).commandAction((Command) f.get(form), form);
    }

    /** Shows the main menu with its first item selected. */
    static void toMenu() {
        JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
        midlet.menuScreen.menuSelection = 0;
        midlet.display.setCurrent(midlet.menuScreen);
    }
}
