import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEInputMethod;

/** Drives FW in MicroEmulator headless, as the emulator hands on soft keys and keys. */
final class Phone {
    private static Displayable last;

    /** Starts FW once per JVM, skips the splash with a key and waits for the Main Menu. */
    static synchronized void start() throws Exception {
        if (FW.instance == null) {
            System.setProperty("java.awt.headless", "true");
            org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FW"});
            long end = System.currentTimeMillis() + 30000;
            while (!"Main Menu".equals(title())) {
                if (TimewarpCanvas.instance != null && TimewarpCanvas.key == 0) {
                    TimewarpCanvas.instance.keyPressed(TimewarpCanvas.instance.getKeyCode(Canvas.FIRE));
                }
                pause(end);
            }
        }
        last = null;
        screen("Main Menu");
    }

    static Displayable current() {
        return FW.instance == null ? null : Display.getDisplay(FW.instance).getCurrent();
    }

    static String title() {
        Displayable d = current();
        return d == null ? null : d instanceof Alert ? "Alert: " + ((Alert) d).getString() : d.getTitle();
    }

    private static void pause(long end) throws InterruptedException {
        if (System.currentTimeMillis() > end) {
            fail("waited in vain; the screen is " + title());
        }
        Thread.sleep(20);
    }

    /**
     * Waits for a screen other than the one a press was made on, with this title (null: the canvas),
     * once its commands are on it.
     */
    static void screen(String title) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (current() == last || (title == null ? !(current() instanceof Canvas) : !title.equals(title()))
                || commands().isEmpty()) {
            pause(end);
        }
    }

    static ArrayList<String> rows() {
        ArrayList<String> rows = new ArrayList<String>();
        List list = (List) current();
        for (int i = 0; i < list.size(); i++) {
            rows.add(list.getString(i));
        }
        return rows;
    }

    /** The text of the current Form's items, one line each. */
    static String text() {
        Form form = (Form) current();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            Item item = form.get(i);
            if (item instanceof StringItem) {
                text.append(((StringItem) item).getText().trim()).append('\n');
            }
        }
        return text.toString();
    }

    /** The commands on a screen, as the emulator's soft keys show them. */
    @SuppressWarnings("unchecked")
    private static Vector<Command> commandsOn(Displayable d) throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        return (Vector<Command>) m.invoke(d);
    }

    static ArrayList<String> commands() throws Exception {
        ArrayList<String> labels = new ArrayList<String>();
        for (Command c : commandsOn(current())) {
            labels.add(c.getLabel());
        }
        return labels;
    }

    /** Hands the command with this label on the current screen to FW and waits until it is taken. */
    static void press(String label) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            last = current();
            for (Command c : commandsOn(last)) {
                if (c.getLabel().equals(label)) {
                    FW.instance.commandAction(c, last);
                    while (FW.lastCommand != null) {
                        pause(end);
                    }
                    return;
                }
            }
            pause(end);
        }
    }

    /** Picks the row of the current List and presses the command. */
    static void choose(String row, String command) throws Exception {
        List list = (List) current();
        int i = rows().indexOf(row);
        if (i < 0) {
            fail("no row " + row + " in " + rows());
        }
        list.setSelectedIndex(i, true);
        press(command);
    }

    /** Picks the row of the current List, presses Go and waits for the screen titled (null: the canvas). */
    static void go(String row, String title) throws Exception {
        go(row, "Go", title);
    }

    /** Picks the row of the current List, presses the command and waits for the screen titled (null: the canvas). */
    static void go(String row, String command, String title) throws Exception {
        choose(row, command);
        screen(title);
    }

    /** Types into the current Form's text field and presses Ok. */
    static void enter(String text) throws Exception {
        enter(text, "Ok");
    }

    /**
     * Clears the current Form's text field, types the text through the emulator's input method, which
     * reaches only the field that has the input focus, and presses the command.
     */
    static void enter(String text, String command) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (((Form) current()).size() == 0) {
            pause(end);
        }
        TextField field = (TextField) ((Form) current()).get(0);
        field.setString("");
        ((J2SEInputMethod) DeviceFactory.getDevice().getInputMethod()).clipboardPaste(text);
        assertEquals(text, field.getString(), "typed text did not reach the field");
        press(command);
    }

    /** Sends a key for a game action to the canvas and waits until it is read. */
    static void key(int gameAction) throws Exception {
        TimewarpCanvas.instance.keyPressed(TimewarpCanvas.instance.getKeyCode(gameAction));
        long end = System.currentTimeMillis() + 10000;
        while (TimewarpCanvas.key != 0) {
            pause(end);
        }
    }

    /** Whether the band at the top of the canvas shows this text, drawn there as the canvas draws it. */
    static boolean shows(String text) {
        Image shown = TimewarpCanvas.baseImage;
        int w = shown.getWidth();
        Image expected = Image.createImage(w, shown.getHeight());
        Graphics g = expected.getGraphics();
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
        int h = g.getFont().getHeight() + 2;
        g.setColor(0, 0, 0);
        g.drawRect(0, 0, w - 1, h + 1);
        g.drawString(text, w / 2 - g.getFont().stringWidth(text) / 2, 3, Graphics.TOP | Graphics.LEFT);
        int[] a = new int[w * h];
        int[] b = new int[w * h];
        shown.getRGB(a, 0, w, 0, 0, w, h);
        expected.getRGB(b, 0, w, 0, 0, w, h);
        return Arrays.equals(a, b);
    }

    /** Waits until the band at the top of the canvas shows one of these texts, and gives that one. */
    static String showing(String... texts) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            for (String text : texts) {
                if (shows(text)) {
                    return text;
                }
            }
            pause(end);
        }
    }

    /**
     * The y of the bottom line of the highlighted row of the lap list on the canvas, -1 where none is.
     * The bottom line is read because a redraw of the row above whitens the highlight's top two lines.
     */
    static int highlight() {
        Image shown = TimewarpCanvas.baseImage;
        int[] column = new int[shown.getHeight()];
        shown.getRGB(column, 0, 1, 4, 0, 1, column.length);
        int bottom = -1;
        for (int y = 0; y < column.length; y++) {
            if ((column[y] & 0xFFFFFF) == 0x60C8FF) {
                bottom = y;
            } else if (bottom != -1) {
                break;
            }
        }
        return bottom;
    }

    /** The most lap rows seen drawn below the timer band in five looks 50 ms apart; a look during a redraw sees fewer. */
    static int lapRows() throws Exception {
        Image shown = TimewarpCanvas.baseImage;
        int w = shown.getWidth();
        int h = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE).getHeight();
        int most = 0;
        for (int look = 0; look < 5; look++) {
            Thread.sleep(50);
            int rows = 0;
            for (int y = h + 10; y + h <= shown.getHeight(); y += h) {
                int[] band = new int[w * h];
                shown.getRGB(band, 0, w, 0, y, w, h);
                for (int p : band) {
                    if ((p & 0xFFFFFF) == 0x0000FF || (p & 0xFFFFFF) == 0x60C8FF) {
                        rows++;
                        break;
                    }
                }
            }
            most = Math.max(most, rows);
        }
        return most;
    }

    static void store(String name, String... records) throws Exception {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
            // none yet
        }
        RecordStore store = RecordStore.openRecordStore(name, true);
        for (String r : records) {
            store.addRecord(r.getBytes(), 0, r.length());
        }
        store.closeRecordStore();
    }

    static String record(String name, int id) throws Exception {
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            return new String(store.getRecord(id));
        } finally {
            store.closeRecordStore();
        }
    }
}
