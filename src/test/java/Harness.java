import java.awt.Graphics2D;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
 * attributes, and paints its canvases into a 176x208 image, keeping the strings that the last
 * frame drew.
 */
final class Harness {

    static JaneBlonde_N60 midlet;
    static J2SEMutableImage screen;
    static Graphics graphics;
    static final StringBuffer drawn = new StringBuffer();

    private Harness() {
    }

    static JaneBlonde_N60 start() {
        return start("memory");
    }

    /** Starts the MIDlet as the README does, with the RMS kind given: memory or file. */
    static JaneBlonde_N60 start(String rms) {
        if (midlet == null) {
            Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "JaneBlonde_N60",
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

    /**
     * Runs the task on the device's event thread, which paints and takes keys, and waits for it
     * and for the screen changes it asked for.
     */
    static void onEventThread(Callable<Object> task) throws Exception {
        runSerially(task);
        runSerially(new Callable<Object>() {
            public Object call() {
                return null;
            }
        });
    }

    private static void runSerially(final Callable<Object> task) throws Exception {
        final Exception[] failure = new Exception[1];
        final CountDownLatch done = new CountDownLatch(1);
        midlet.display.callSerially(new Runnable() {
            public void run() {
                try {
                    task.call();
                } catch (Exception e) {
                    failure[0] = e;
                } finally {
                    done.countDown();
                }
            }
        });
        if (!done.await(20, TimeUnit.SECONDS)) {
            throw new AssertionError("the event thread did not run the task");
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** Paints the canvas count times, as the timer's repaints do. */
    static void frames(final Canvas canvas, final int count) throws Exception {
        final Method paint = Canvas.class.getDeclaredMethod("paint", Graphics.class);
        paint.setAccessible(true);
        onEventThread(new Callable<Object>() {
            public Object call() throws Exception {
                for (int i = 0; i < count; i++) {
                    drawn.setLength(0);
                    paint.invoke(canvas, graphics);
                }
                return null;
            }
        });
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
        hold(canvas, keyCode);
        release(canvas, keyCode);
    }

    static void hold(Canvas canvas, int keyCode) throws Exception {
        key(canvas, "keyPressed", keyCode);
    }

    static void release(Canvas canvas, int keyCode) throws Exception {
        key(canvas, "keyReleased", keyCode);
    }

    /** Holds a key down for the given number of frames, as walking does. */
    static void walk(Canvas canvas, int keyCode, int frames) throws Exception {
        hold(canvas, keyCode);
        frames(canvas, frames);
        release(canvas, keyCode);
    }

    private static void key(final Canvas canvas, String method, final int keyCode) throws Exception {
        final Method m = Canvas.class.getDeclaredMethod(method, int.class);
        m.setAccessible(true);
        onEventThread(new Callable<Object>() {
            public Object call() throws Exception {
                return m.invoke(canvas, keyCode);
            }
        });
    }

    /** Chooses the form's command that the field holds, as its soft key does. */
    static void command(final Displayable form, String field) throws Exception {
        Field f = form.getClass().getDeclaredField(field);
        f.setAccessible(true);
        final Command command = (Command) f.get(form);
        onEventThread(new Callable<Object>() {
            public Object call() {
                ((CommandListener) form).commandAction(command, form);
                return null;
            }
        });
    }

    /**
     * Puts the player at a world position, the world scrolled so that she stands at the centre
     * where its scroll range allows.
     */
    static void place(PlayCanvas play, int worldX, int worldY) {
        play.scrollX = Math.max(-180, Math.min(0, 88 - worldX));
        play.playerX = worldX + play.scrollX;
        play.scrollY = Math.max(-28, Math.min(248, 94 - worldY));
        play.playerY = worldY + play.scrollY;
    }

    /** Shows the main menu with its first item selected. */
    static void toMenu() {
        JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
        midlet.menuScreen.menuSelection = 0;
        midlet.display.setCurrent(midlet.menuScreen);
    }
}
