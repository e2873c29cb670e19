import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * All state is static and shared between calls. Call reset() before typing out a new text.
 */
final class TextScroller {

    static int charIndex = 0;
    static int lineIndex = 0;
    static int lineCount = 0;
    static int startLine = 0;
    static int introFrames = 0;
    static byte status;
    static boolean running = true;

    public static final void drawMenuItem(Graphics g, String[] items, int x, int y, byte index, Image i) {
        if (introFrames <= 2) {
            introFrames++;
            g.setColor(0xff0000);
            g.drawString("==ZXQ==", x, y, Graphics.TOP | Graphics.HCENTER);

        } else {
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            // A two-item list is drawn in red and any other list in white.
            if (items.length == 2) {
                g.setColor(0xff0000);
            } else {
                g.setColor(0xffffff); // the color of the menu item
            }
            g.drawString(items[index], x, y, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public static final void reset() {
        charIndex = 0;
        lineIndex = 0;
        lineCount = 0;
        startLine = 0;
        running = true;
    }

    /**
     * Types the text out one character per call. breaks holds the end index in msg of each line,
     * and its capacity() is used as the line count, so capacity must equal the number of elements.
     * firstLine is the first visible line and visibleLines is how many lines fit. Status 1 means
     * the text fits or is still typing, 8 means the end was reached, 2 means at the top, and 0
     * means in between.
     */
    public static final byte drawWrapped(Graphics g, Vector breaks, String msg, byte lineHeight, int x, int y, int firstLine, int visibleLines) {
        startLine = firstLine;
        if (breaks.capacity() <= visibleLines) {
            startLine = 0;
            status = 1;
        } else if (lineCount >= breaks.capacity()) {
            lineCount = breaks.capacity();
            status = 8;
        } else if (startLine <= 0) {
            startLine = 0;
            status = 2;
        } else {
            status = 0;
        }
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        if (running && lineIndex < breaks.capacity()) {
            status = 1;
            if (charIndex < ((Integer) breaks.elementAt(lineIndex)).intValue()) {
                charIndex++;
                if (lineIndex == 0) {
                    g.drawString(msg.substring(0, charIndex), x, y + (lineIndex - firstLine) * lineHeight, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.drawString(msg.substring(((Integer) breaks.elementAt(lineIndex - 1)).intValue(), charIndex), x, y + (lineIndex - firstLine) * lineHeight, Graphics.LEFT | Graphics.TOP);
                }
            } else {
                lineIndex++;
                lineCount++;
                // Moves charIndex to the start of the next line.
                charIndex = ((Integer) breaks.elementAt(lineIndex - 1)).intValue();
                if (lineCount >= breaks.capacity()) {
                    lineCount = breaks.capacity();
                }
                // Typing stops once the visible window is full or the text runs out.
                if (lineIndex >= firstLine + visibleLines || lineIndex >= breaks.capacity()) {
                    running = false;
                }
            }
        }
        // Lines already typed are redrawn on every call, shifted up by firstLine lines.
        for (int i = startLine; i < lineCount; i++) {
            if (i == 0) {
                g.drawString(msg.substring(0, ((Integer) breaks.elementAt(i)).intValue()), x, y + (i - firstLine) * lineHeight, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawString(msg.substring(((Integer) breaks.elementAt(i - 1)).intValue(), ((Integer) breaks.elementAt(i)).intValue()), x, y + (i - firstLine) * lineHeight, Graphics.LEFT | Graphics.TOP);
            }
        }
        return status;
    }
}
