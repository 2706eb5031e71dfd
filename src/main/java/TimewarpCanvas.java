/*
 * Runs a MIDP stopwatch program on one thread: run resets all shared static state and plays the
 * intro, then loops between mainMenu and timerScreen until Exit is chosen or the trial check
 * fails. Each screen is a blocking loop that polls FW.takeCommand or the key field that keyPressed
 * writes, so navigation is a chain of nested calls that pass results back through shared fields
 * such as selectedCommand and running. running holds the chosen mode (1 to 4 stopwatch kinds, 5
 * countdown, 6 clock, 7 exit, 8 hand tally) and steers formatTime, computeSplitElapsed, stopwatch
 * and timerScreen. Recorded values live in lap and lapName and feed the review and statistics
 * screens. They are saved to a record store per file name, and one more store lists the names.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

// Flags in this class use -1 for true and 0 for false.
public final class TimewarpCanvas extends Canvas implements Runnable {

    /**
     * Read only by the intro animation, for its random arc colours.
     */
    private static Random random;
    /**
     * paint copies this image to the screen, and its width and height size every fill, centring
     * step and lap-list layout in this class.
     */
    public static Image baseImage;
    /**
     * The static methods reach the canvas through this field for repaint, serviceRepaints and
     * getGameAction.
     */
    public static TimewarpCanvas instance;
    public static Graphics g;
    // last key pressed
    public static int key;
    public static int[] counters;
    /**
     * Low 32 bits of System.currentTimeMillis at which timing began, or in Lap mode the last
     * record. computeSplitElapsed subtracts it in int arithmetic, which stays correct across
     * wraparound while the real gap is under about 24 days.
     */
    private static int start;
    /**
     * How many lap rows fit below the timer, set by layoutLapList; both list views use it as their
     * window size.
     */
    private static int visibleLines;
    /**
     * -1 ends the loop in run, which then writes the name list and destroys the app.
     */
    private static int quit;
    /**
     * The command most recently taken by a menu loop. Menus share it: a sub-menu can leave
     * cmdBack, cmdGO or an alert's command here, and callers overwrite it with cmdIdle or
     * cmdRecording so that their own loop tests see the outcome they intend.
     */
    private static Command selectedCommand;
    /**
     * Milliseconds between spoken countdown readings, built from the Speak every parts on Start; 0
     * turns the check in stopwatch off.
     */
    private static int speakInterval;
    /**
     * Countdown length parts edited in timeSetMenu and combined into offset when Start is chosen.
     */
    private static int countdownHours;
    private static int countdownMinutes;
    private static int countdownSeconds;
    /**
     * -1 once the current character in speech has matched a digit, so the later digit tests and
     * the pause tests skip that character.
     */
    private static int matched;
    private static Command cmdBack;
    /**
     * Hand tally total; set to 0 only at start-up, so it carries over between visits to the tally
     * screen.
     */
    private static int tallyCount;
    /**
     * Sound path for the character being spoken; an empty string means nothing is played for it.
     */
    private static String speechfn;
    /**
     * Saved file names in slots 1 through fileCount. An empty string marks a deleted slot until
     * saveFileNames and fileExits close the gap.
     */
    private static String[] arrayfn;
    /**
     * Copy of lapCount taken after each record; viewNewestLaps ends its window here.
     */
    private static int savedCount;
    /**
     * 0 in the elapsed-time modes and minus the countdown length in milliseconds for the
     * countdown; its sign picks the formula in computeSplitElapsed.
     */
    private static int offset;
    /**
     * Number of recorded entries, which is also the index of the next free slot in lap and
     * lapName.
     */
    private static int lapCount;
    /**
     * Raw key code copied from key by a polling loop; getGameAction is applied only where it is
     * tested.
     */
    private static int gameAction;
    /**
     * Shared loop counter used by mean, computeVariance, parseLaps, saveToFile and fileMenu. A
     * call made inside one of these loops moves it, so each user sets it before looping.
     */
    private static int loopIndex;
    /**
     * Recorded values in milliseconds, one per entry in slots 0 to lapCount - 1; stopwatch stops
     * offering Record once 99 entries exist.
     */
    private static int[] lap;
    /**
     * Display text for each entry. An empty string marks a slot that both list views skip, which
     * is why cleanLaps empties these.
     */
    private static String[] lapName;
    /**
     * List row index of each file slot, filled while the File Menu is built.
     */
    private static int[] fileRow;
    /**
     * Last mean computed by stats; stat2 and stat3 hold the other two figures from the same call.
     */
    private static FixedNumber stat1;
    /**
     * The listItem fields hold row indices returned by List.append. Each menu reuses them for its
     * own rows, so a value means something only until the next menu is built.
     */
    private static int listItemStop;
    private static int listItemReview;
    private static int listItemDiff;
    private static int listItemFormatToggle;
    private static int listItemFormat;
    private static int listItemSave;
    private static int listItemSelectAll;
    private static int listItemLap;
    private static int listItemAbout;
    private static int listItemExit;
    private static int listItemStats;
    private static int listItemReg;
    /**
     * One-based number of the entry that viewLaps highlights; arrow keys keep it between 1 and
     * lapCount, and 0 means no entry is chosen yet.
     */
    private static int selectedLap;
    /**
     * -1 while recorded data is being browsed: stopwatch then offers only Back, draws no timer and
     * records nothing.
     */
    private static int previousFormat;
    /**
     * Index of the character speech is on; speechChar holds that character's code.
     */
    private static int speechPos;
    private static int speechChar;
    /**
     * Number of name slots in arrayfn, read from the first record of the name store and reset by
     * saveFileNames to the count of non-empty names.
     */
    private static int fileCount;
    /**
     * Never added to a screen, so when selectedCommand is set to it no wait loop or exit test
     * matches it.
     */
    private static Command cmdRecording;
    /**
     * Never added to a screen; mainMenu repeats while selectedCommand equals it, so sub-menus and
     * actions set it to come back to the Main Menu.
     */
    private static Command cmdIdle;
    private static Command cmdOK;
    private static FixedNumber[] workValues;
    private static FixedNumber[] spareValues;
    /**
     * -1 when spoken times are on; toggled with ^= 0xffffffff, which flips between -1 and 0.
     */
    private static int isSpeechOn;
    /**
     * 0 while stopwatch should redraw the newest entries on each pass; -1 once the user scrolls or
     * browses, so the viewLaps output stays on screen.
     */
    private static int rebuildLapsUp;
    private static String[] arrayspeech;
    private static Command cmdGO;
    private static Command cmdRecord;
    /**
     * Parts of the Speak every interval, edited in timeSelect; any non-zero part turns speech on
     * there.
     */
    private static int speakHours;
    private static int speakMinutes;
    private static int speakSeconds;
    private static FixedNumber stat3;
    private static Command cmdResume;
    /**
     * y of the first lap row, just below the timer band, set by layoutLapList.
     */
    private static int listTop;
    /**
     * Mode chosen in the menus: 1 Split, 2 Lap, 3 Difference, 4 Added, 5 countdown, 6 clock, 7
     * exit, 8 hand tally.
     */
    private static int running;
    private static int speechStep;
    /**
     * Command that ends the stopwatch loop, labelled Stop, Freeze or Back by mode.
     */
    private static Command cmdStopWatch;
    /**
     * Last string drawn by drawTimer or tallyScreen; textX is its x position.
     */
    private static String text;
    /**
     * run centres this from the monospace template before each timer screen; tallyScreen
     * overwrites it with its own centring.
     */
    private static int textX;
    /**
     * Separator image appended to help forms wherever a help line is a lone slash.
     */
    private static Image pageBreak;
    private static FixedNumber stat2;

    /**
     * Name of the record store that lists saved files: record 1 holds the count and records 2
     * onward hold the names in slot order.
     */
    private static final String fnaming = "Timewarp_filenames";

    /**
     * Only copies baseImage, anchored TOP|LEFT (20). The drawing code calls repaint and then
     * serviceRepaints, which blocks until this copy has run, so each frame shows before the code
     * moves on.
     */
    public final void paint(Graphics g) {
        g.drawImage(baseImage, 0, 0, 20);
    }

    public final void run() {
        // An exception from any screen lands in the catch at the end and ends the thread.
        try {
            random = new Random();
            // counters[0] serves only as the counter for these fill loops.
            counters = new int[25];
            key = 0;
            start = 0;
            visibleLines = 0;
            listTop = 0;
            offset = 0;
            lapCount = 0;
            gameAction = 0;
            lap = new int[201];
            lapName = new String[201];
            counters[0] = 0;
            do {
                lapName[counters[0]] = new String();
                counters[0]++;
            } while (counters[0] <= 200);
            fileRow = new int[201];
            selectedLap = 0;
            running = 0;
            isSpeechOn = 0;
            quit = 0;
            previousFormat = 0;
            tallyCount = 0;
            rebuildLapsUp = 0;
            savedCount = 0;
            text = new String();
            textX = 0;
            stat1 = new FixedNumber();
            stat2 = new FixedNumber();
            stat3 = new FixedNumber();
            listItemStop = 0;
            listItemReview = 0;
            listItemSave = 0;
            listItemSelectAll = 0;
            listItemLap = 0;
            listItemAbout = 0;
            listItemExit = 0;
            listItemStats = 0;
            listItemReg = 0;
            listItemDiff = 0;
            listItemFormatToggle = 0;
            listItemFormat = 0;
            // Only slots 0 to 11 are filled, by loadDigitSounds.
            arrayspeech = new String[80];
            counters[0] = 0;
            do {
                arrayspeech[counters[0]] = new String();
                counters[0]++;
            } while (counters[0] <= 79);
            speechfn = new String();
            matched = 0;
            loopIndex = 0;
            speechPos = 0;
            speechChar = 0;
            speechStep = 0;
            // A 1x1 placeholder, replaced by the separator image loaded further down.
            pageBreak = Image.createImage(1, 1);
            workValues = new FixedNumber[3];
            counters[0] = 0;
            do {
                workValues[counters[0]] = new FixedNumber();
                counters[0]++;
            } while (counters[0] <= 2);
            spareValues = new FixedNumber[3];
            counters[0] = 0;
            do {
                spareValues[counters[0]] = new FixedNumber();
                counters[0]++;
            } while (counters[0] <= 2);
            fileCount = 0;
            arrayfn = new String[106];
            counters[0] = 0;
            do {
                arrayfn[counters[0]] = new String();
                counters[0]++;
            } while (counters[0] <= 105);
            // Blank commands give every command field a non-null value that no wait loop will
            // match until a screen assigns a labelled command.
            cmdOK = new Command(new String(), 1, 1);
            cmdRecording = new Command(new String(), 1, 1);
            cmdResume = new Command(new String(), 1, 1);
            cmdStopWatch = new Command(new String(), 1, 1);
            cmdRecord = new Command(new String(), 1, 1);
            cmdGO = new Command(new String(), 1, 1);
            cmdBack = new Command(new String(), 1, 1);
            selectedCommand = new Command(new String(), 1, 1);
            cmdIdle = new Command(new String(), 1, 1);
            speakInterval = 0;
            speakHours = 0;
            speakMinutes = 0;
            speakSeconds = 0;
            countdownHours = 0;
            countdownMinutes = 0;
            countdownSeconds = 0;
            tallyCount = 0;
            previousFormat = 0;
            // Loaded from the JAR root; a missing resource makes createImage throw, which ends run
            // through the catch.
            pageBreak = Image.createImage("/seperate.png");
            // Trial state is loaded before the first menu reads isTrialExpired and isRegistered.
            TrialRegistry.loadState();
            isSpeechOn = 0;
            quit = 0;
            if (isSpeechOn != 0) {
                loadDigitSounds();
            }
            // Lap rows are sized here once, from the height of the monospace bold large font, and
            // again after results are loaded.
            layoutLapList();
            welcomScreen();
            // One pass per visit: mainMenu leaves the chosen mode in running, and that mode's
            // screen runs until the user backs out.
            do {
                mainMenu();
                // The same test mainMenu uses: the trial is not expired, or the copy is
                // registered. When it fails, the app quits instead of opening a timer screen.
                if ((~TrialRegistry.isTrialExpired() | TrialRegistry.isRegistered()) != 0) {
                    g.setFont(Font.getFont(32, 1, 16));
                    // Font 32, 1, 16 is FACE_MONOSPACE, STYLE_BOLD, SIZE_LARGE. Every hh:mm:ss:ff
                    // string therefore has this template's width, and drawTimer draws all of them at
                    // this one x.
                    textX = baseImage.getWidth() / 2
                            - g.getFont().stringWidth("00:00:00:00") / 2;
                    // mode 7 means exit was chosen in the main menu
                    if ((running == 7 ? 0 : -1) != 0) {
                        timerScreen();
                    } else {
                        quit = -1;
                    }
                } else {
                    quit = -1;
                }
            } while (quit == 0);
            // The name list is written once more before the app is destroyed.
            saveFileNames();
            FW.instance.destroyApp(true);
            return;
        } catch (Exception e) {
            // Reaching this point skips the final saveFileNames call and destroyApp.
            return;
        }
    }

    // to detect which key is being pressed
    public final void keyPressed(int i) {
        // Polling loops copy key and set it back to 0, so each press is seen once; a second press
        // before the next poll replaces the first.
        key = i;
    }

    public final void keyReleased(int i) {
    }

    // to clear up the laps
    private static void cleanLaps() {
        // Clears slots 0 to 100 only; slots 101 to 200 keep their contents. Callers reset lapCount
        // and selectedLap themselves.
        for (int i = 0; 100 >= i; i++) {
            lap[i] = 0;
            lapName[i] = "";
        }
    }

    /**
     * Fills a form for one topic number from HelpText and blocks until Back is pressed. Modes 1
     * and 3 to 12 each call a builder and set a title; any other number calls none.
     */
    private static void Help_Screen(int mode) {
        FW.form = new Form(new String());
        FW.form.setCommandListener(FW.instance);
        Display.getDisplay(FW.instance).setCurrent(FW.form);
        FW.form1 = FW.form;
        String title = new String("Help: ");
        g.setFont(Font.getFont(0, 0, 0));
        if ((mode != 1 ? 0 : -1) != 0) {
            HelpText.buildAboutHelp();
            FW.form.setTitle(title + "About");
        }
        if ((mode != 3 ? 0 : -1) != 0) {
            HelpText.buildRegisterHelp();
            FW.form.setTitle(title + "Registration");
        }
        if ((mode != 4 ? 0 : -1) != 0) {
            HelpText.buildSplitHelp();
            FW.form.setTitle(title + "Stopwatch");
        }
        if ((mode != 5 ? 0 : -1) != 0) {
            HelpText.buildMainMenuHelp();
            FW.form.setTitle(title + "Overview");
        }
        if ((mode != 6 ? 0 : -1) != 0) {
            HelpText.buildSaveHelp();
            FW.form.setTitle(title + "Review Menu");
        }
        if ((mode != 7 ? 0 : -1) != 0) {
            HelpText.buildFileHelp();
            FW.form.setTitle(title + "Scoring");
        }
        if ((mode != 8 ? 0 : -1) != 0) {
            HelpText.buildStatsHelp();
            FW.form.setTitle(title + "Statistics Menu");
        }
        if ((mode != 9 ? 0 : -1) != 0) {
            HelpText.buildStopwatchHelp();
            FW.form.setTitle(title + "Stopwatch Screen");
        }
        if ((mode != 10 ? 0 : -1) != 0) {
            HelpText.buildClockHelp();
            FW.form.setTitle(title + "Clock Screen");
        }
        if ((mode != 11 ? 0 : -1) != 0) {
            HelpText.buildTallyHelp();
            FW.form.setTitle(title + "Tally Screen");
        }
        if ((mode != 12 ? 0 : -1) != 0) {
            HelpText.buildTimeSetHelp();
            FW.form.setTitle(title + "Countdown");
        }
        // a "/" line in the help text is shown as a separator image
        for (int i = 1; 42 >= i; i++) {
            if (((HelpText.helpLines[i].compareTo("") == 0 ? 0 : -1)
                    & (HelpText.helpLines[i].compareTo(String.valueOf('/')) == 0 ? 0 : -1)) != 0) {
                String line = "" + HelpText.helpLines[i];
                line = line + "";
                FW.form.append(line);
            }
            if ((HelpText.helpLines[i].compareTo(String.valueOf('/')) != 0 ? 0 : -1) != 0) {
                FW.form.append(pageBreak);
            }
            HelpText.helpLines[i] = "";
        }
        // A fresh Back command is stored in TrialRegistry.backCommand for the wait loop and
        // removed again before returning.
        TrialRegistry.backCommand = new Command("Back", 2, 5);
        FW.form1.addCommand(TrialRegistry.backCommand);
        Command pressed;
        // FW.takeCommand() reads and clears the command in one step, so each press is handled once.
        // This loop waits for Back.
        do {
            pressed = FW.takeCommand();
        } while ((pressed != TrialRegistry.backCommand ? 0 : -1) == 0);
        FW.form1.removeCommand(TrialRegistry.backCommand);
    }

    // help menu
    private static void helpMenu() {
        // none is a blank command used to reset cmdGO and selectedCommand on the way out.
        Command none = new Command(new String(), 1, 1);
        Command exitCommand;
        // The list is rebuilt on each pass because Help_Screen puts its own form on the display.
        do {
            FW.form = new Form(new String());
            FW.form.setCommandListener(FW.instance);
            Display.getDisplay(FW.instance).setCurrent(FW.form);
            FW.form1 = FW.form;
            // List type 3 is List.IMPLICIT, so a non-empty list always has a selected row for
            // getSelectedIndex to report.
            FW.li = new List("Timewarp: Help Menu", 3);
            Display.getDisplay(FW.instance).setCurrent(FW.li);
            FW.form1 = FW.li;
            FW.li.setCommandListener(FW.instance);
            int overviewItem = FW.li.append("Overview", null);
            int stopwatchItem = FW.li.append("Stopwatch", null);
            int stopwatchScreenItem = FW.li.append("Stopwatch Screen", null);
            int countdownItem = FW.li.append("Countdown", null);
            int clockItem = FW.li.append("Clock", null);
            int tallyItem = FW.li.append("Hand Tally Screen", null);
            int reviewItem = FW.li.append("Review Menu", null);
            int fileItem = FW.li.append("File Menu", null);
            int statisticsItem = FW.li.append("Statistics Menu", null);
            int registrationItem = FW.li.append("Registration", null);
            int aboutItem = FW.li.append("About", null);
            int exitItem = FW.li.append("Exit", null);
            // Command types are MIDP constants: 6 is STOP and 7 is EXIT. Go opens the highlighted
            // topic and Exit closes the menu.
            cmdGO = new Command("Go", 6, 1);
            FW.form1.addCommand(cmdGO);
            exitCommand = new Command("Exit", 7, 1);
            FW.form1.addCommand(exitCommand);
            selectedCommand = none;
            Command pressed;
            do {
                pressed = FW.takeCommand();
                selectedCommand = pressed;
            } while (((pressed != cmdGO ? 0 : -1) | (selectedCommand != exitCommand ? 0 : -1)) == 0);
            // Row-to-topic mapping: Overview 5, Stopwatch 4, Stopwatch Screen 9, Countdown 12,
            // Clock 10, Hand Tally Screen 11, Review Menu 6, File Menu 7, Statistics Menu 8,
            // Registration 3, About 1. The Exit row acts like the Exit command.
            if ((selectedCommand != cmdGO ? 0 : -1) != 0) {
                if ((FW.li.getSelectedIndex() != overviewItem ? 0 : -1) != 0) {
                    Help_Screen(5);
                }
                if ((FW.li.getSelectedIndex() != stopwatchItem ? 0 : -1) != 0) {
                    Help_Screen(4);
                }
                if ((FW.li.getSelectedIndex() != stopwatchScreenItem ? 0 : -1) != 0) {
                    Help_Screen(9);
                }
                if ((FW.li.getSelectedIndex() != countdownItem ? 0 : -1) != 0) {
                    Help_Screen(12);
                }
                if ((FW.li.getSelectedIndex() != clockItem ? 0 : -1) != 0) {
                    Help_Screen(10);
                }
                if ((FW.li.getSelectedIndex() != tallyItem ? 0 : -1) != 0) {
                    Help_Screen(11);
                }
                if ((FW.li.getSelectedIndex() != reviewItem ? 0 : -1) != 0) {
                    Help_Screen(6);
                }
                if ((FW.li.getSelectedIndex() != fileItem ? 0 : -1) != 0) {
                    Help_Screen(7);
                }
                if ((FW.li.getSelectedIndex() != statisticsItem ? 0 : -1) != 0) {
                    Help_Screen(8);
                }
                if ((FW.li.getSelectedIndex() != registrationItem ? 0 : -1) != 0) {
                    Help_Screen(3);
                }
                if ((FW.li.getSelectedIndex() != aboutItem ? 0 : -1) != 0) {
                    Help_Screen(1);
                }
                if ((FW.li.getSelectedIndex() != exitItem ? 0 : -1) != 0) {
                    selectedCommand = exitCommand;
                }
            }
        } while ((selectedCommand != exitCommand ? 0 : -1) == 0);
        FW.form1.removeCommand(exitCommand);
        FW.form1.removeCommand(cmdGO);
        // Both shared fields end on the blank command, so no caller sees this menu's Go or Exit.
        cmdGO = none;
        selectedCommand = none;
    }

    // reads the saved file names; returns -1 when there is at least one
    private static int fileExits() {
        RecordStore store;
        int exists;
        // A next record id of 1 means nothing has been added, so fileCount and arrayfn keep their
        // current values.
        if ((RecordStoreUtil.nextRecordId(store = RecordStoreUtil.openStore(fnaming)) != 1 ? 0 : -1) != 0) {
            exists = 0;
        } else {
            fileCount = StringUtil.parseInt(RecordStoreUtil.readRecord(store, 1));
            for (int i = 1; fileCount >= i; i++) {
                // Name i is record i + 1, because record 1 holds the count. Slots above the stored
                // count are not cleared.
                arrayfn[i] = RecordStoreUtil.readRecord(store, i + 1);
            }
            exists = -1;
            if ((fileCount != 0 ? 0 : -1) != 0) {
                exists = 0;
            }
            if (((fileCount != 1 ? 0 : -1) & (arrayfn[1].compareTo("") != 0 ? 0 : -1)) != 0) {
                exists = 0;
            }
        }
        RecordStoreUtil.closeStore(store);
        return exists;
    }

    // writes the file name list back to the record store
    private static void saveFileNames() {
        // Deletes and rewrites the whole store: record 1 gets the number of non-empty names, then
        // one record per name in slot order. Example: fileCount 3 holding a, empty, c writes 2, a,
        // c and sets fileCount to 2, while arrayfn still holds a, empty, c until fileExits reads
        // it back.
        RecordStoreUtil.deleteStore(fnaming);
        RecordStore store;
        RecordStoreUtil.nextRecordId(store = RecordStoreUtil.openStore(fnaming));
        int remaining = 0;
        for (int i = 1; fileCount >= i; i++) {
            if ((arrayfn[i].compareTo("") == 0 ? 0 : -1) != 0) {
                remaining++;
            }
        }
        RecordStoreUtil.addRecord(store, "" + remaining);
        for (int i = 1; fileCount >= i; i++) {
            if ((arrayfn[i].compareTo("") == 0 ? 0 : -1) != 0) {
                RecordStoreUtil.addRecord(store, arrayfn[i]);
            }
        }
        fileCount = remaining;
        RecordStoreUtil.closeStore(store);
    }

    // lists the saved files to open or delete; returns -1 when a file was opened
    private static int fileMenu() throws Exception {
        // Returns -1 only after loadGo has loaded a file. A delete rewrites the name store and
        // removes the file's data store at once.
        int opened = 0;
        int selected = 0;
        Command deleteCommand = new Command(new String(), 1, 1);
        // & evaluates both sides: the fileCount test uses the count from before this call, and
        // fileExits then reloads the names and the count.
        if (((fileCount <= 0 ? 0 : -1) & fileExits()) != 0) {
            opened = 0;
            do {
                FW.form = new Form(new String());
                FW.form.setCommandListener(FW.instance);
                Display.getDisplay(FW.instance).setCurrent(FW.form);
                FW.form1 = FW.form;
                FW.li = new List("File Menu", 3);
                Display.getDisplay(FW.instance).setCurrent(FW.li);
                FW.form1 = FW.li;
                FW.li.setCommandListener(FW.instance);
                loopIndex = 1;
                while (fileCount >= loopIndex) {
                    // fileRow[i] remembers which List row shows file slot i. Open and Delete use
                    // it to map the selected row back to a name.
                    fileRow[loopIndex] = FW.li.append(arrayfn[loopIndex], null);
                    loopIndex++;
                }
                // Open has type 6 (STOP), Exit type 7 (EXIT) and Delete type 2 (BACK); MIDP uses
                // types to place commands on the device.
                cmdGO = new Command("Open", 6, 1);
                FW.form1.addCommand(cmdGO);
                cmdBack = new Command("Exit", 7, 1);
                FW.form1.addCommand(cmdBack);
                deleteCommand = new Command("Delete", 2, 1);
                FW.form1.addCommand(deleteCommand);
                Command pressed;
                do {
                    pressed = FW.takeCommand();
                    selectedCommand = pressed;
                } while (((pressed != cmdGO ? 0 : -1) | (selectedCommand != cmdBack ? 0 : -1)
                        | (selectedCommand != deleteCommand ? 0 : -1)) == 0);
                // Exit, or a list emptied by the delete below, ends the outer loop with nothing
                // opened.
                if (((selectedCommand != cmdBack ? 0 : -1) | (fileCount >= 1 ? 0 : -1)) != 0) {
                    opened = 0;
                    selectedCommand = cmdBack;
                }
                // Open: the highlighted row is matched to its slot through fileRow, and that name
                // is loaded in lower case. When loadGo reports a missing store, the menu is shown
                // again.
                if ((selectedCommand != cmdGO ? 0 : -1) != 0) {
                    loopIndex = 1;
                    while (fileCount >= loopIndex) {
                        if ((FW.li.getSelectedIndex() != fileRow[loopIndex] ? 0 : -1) != 0) {
                            if (loadGo(new String(arrayfn[loopIndex]).toLowerCase()) != 0) {
                                selectedCommand = cmdBack;
                                opened = -1;
                                // Reading the file moved the shared loopIndex; the search ends here.
                                loopIndex = fileCount;
                            }
                        }
                        loopIndex++;
                    }
                }
                // Delete: the slot is found the same way, then a Yes or No alert must be answered
                // before anything is removed.
                if ((selectedCommand != deleteCommand ? 0 : -1) != 0) {
                    loopIndex = 1;
                    while (fileCount >= loopIndex) {
                        if ((FW.li.getSelectedIndex() != fileRow[loopIndex] ? 0 : -1) != 0) {
                            selected = loopIndex;
                        }
                        loopIndex++;
                    }
                    String question = "Delete \"" + arrayfn[selected];
                    FW.alert = new Alert("Timewarp: Delete ", question + "\" ?",
                            Image.createImage("/icon.png"), AlertType.CONFIRMATION);
                    Display.getDisplay(FW.instance).setCurrent(FW.alert);
                    FW.form1 = FW.alert;
                    FW.alert.setCommandListener(FW.instance);
                    Command yesCommand = new Command("Yes", 1, 1);
                    Command noCommand = new Command("No", 1, 2);
                    selectedCommand = cmdRecording;
                    FW.form1.addCommand(yesCommand);
                    FW.form1.addCommand(noCommand);
                    // Polls every 30 ms until Yes or No is taken.
                    do {
                        Thread.sleep(30);
                        pressed = FW.takeCommand();
                        selectedCommand = pressed;
                    } while (((pressed != yesCommand ? 0 : -1) | (selectedCommand != noCommand ? 0 : -1)) == 0);
                    if ((selectedCommand != yesCommand ? 0 : -1) != 0) {
                        // Data stores are named data plus the lower-cased file name, the rule
                        // saveToFile and loadGo also use, so names that differ only in case share
                        // one store.
                        String lower = new String(arrayfn[selected]).toLowerCase();
                        RecordStoreUtil.deleteStore("data" + lower);
                        arrayfn[selected] = "";
                        // The emptied slot is dropped when the name store is rewritten.
                        saveFileNames();
                        // The list is read back from the store, so the remaining names close up.
                        fileExits();
                        // With no names left, the menu closes.
                        if ((fileCount != 0 ? 0 : -1) != 0) {
                            selectedCommand = cmdBack;
                        }
                    }
                }
            } while ((selectedCommand != cmdBack ? 0 : -1) == 0);
        } else {
            // Reached when the count test or fileExits fails; an error alert waits for Ok.
            FW.alert = new Alert("Timewarp: Files", "No Files Saved", Image.createImage("/icon.png"), AlertType.ERROR);
            Display.getDisplay(FW.instance).setCurrent(FW.alert);
            FW.form1 = FW.alert;
            FW.alert.setCommandListener(FW.instance);
            cmdOK = new Command("Ok", 1, 1);
            selectedCommand = cmdRecording;
            FW.form1.addCommand(cmdOK);
            // wait for the user to click ok before going back to the main menu
            Command pressed;
            do {
                Thread.sleep(30);
                pressed = FW.takeCommand();
                selectedCommand = pressed;
            } while ((pressed != cmdOK ? 0 : -1) == 0);
        }
        FW.form1.removeCommand(cmdBack);
        FW.form1.removeCommand(cmdGO);
        FW.form1.removeCommand(deleteCommand);
        // Left on cmdRecording so no caller reads this menu's last command.
        selectedCommand = cmdRecording;
        return opened;
    }

    // average of the recorded laps
    private static FixedNumber mean() {
        FixedNumber total = new FixedNumber();
        // Uses the shared loopIndex, so a caller looping on loopIndex loses its position when it
        // calls this.
        loopIndex = 0;
        // Averages the lapCount entries lap[0] through lap[lapCount - 1]; the free slot lap[lapCount]
        // is left out. No entries give 0. Example: lapCount 3 with 1000, 2000, 3000 gives 6000 / 3
        // = 2000.
        while (lapCount > loopIndex) {
            FixedNumber lapValue = new FixedNumber(lap[loopIndex]);
            FixedNumber lapCopy = new FixedNumber(lapValue);
            FixedNumber sum = new FixedNumber(total);
            sum.add(lapCopy);
            total = new FixedNumber(sum);
            loopIndex++;
        }
        // A count of 0 divides by 1, which keeps the division defined.
        FixedNumber laps = new FixedNumber(lapCount != 0 ? lapCount : 1);
        FixedNumber lapsCopy = new FixedNumber(laps);
        FixedNumber result = new FixedNumber(total);
        result.divide(lapsCopy);
        return new FixedNumber(result);
    }

    /**
     * Squares each value's distance from the rounded mean over lap[0..lapCount - 1], sums them and
     * returns the square root. Example: 1000, 2000, 3000 give 1000000 + 0 + 1000000, with a root
     * of about 1414.
     */
    private static FixedNumber computeVariance() {
        FixedNumber total = new FixedNumber();
        // mean runs first because it also moves loopIndex; the reset that follows must come after
        // it.
        FixedNumber average = new FixedNumber(mean());
        loopIndex = 0;
        while (lapCount > loopIndex) {
            int lapValue = lap[loopIndex];
            FixedNumber averageCopy = new FixedNumber(average);
            averageCopy.round();
            // diff * diff is int arithmetic, exact only while the gap from the mean is at most
            // 46340 ms.
            int diff = lapValue - averageCopy.toInt();
            FixedNumber diffSquared = new FixedNumber(diff * diff);
            FixedNumber diffCopy = new FixedNumber(diffSquared);
            FixedNumber sum = new FixedNumber(total);
            sum.add(diffCopy);
            total = new FixedNumber(sum);
            loopIndex++;
        }
        FixedNumber result = new FixedNumber(total);
        // stats shows this value as Variance and its square root as Standard deviation.
        result.sqrt();
        return new FixedNumber(result);
    }

    // waits up to two seconds or until a game key is pressed
    private static void pauseInMS(int seconds) {
        // Busy-waits without sleeping. A key with any game action ends the wait early, and that
        // press is consumed because key is cleared here.
        int begin = (int) System.currentTimeMillis();
        int pressed;
        do {
            pressed = key;
            key = 0;
            gameAction = pressed;
        } while ((((pressed != 0 ? instance.getGameAction(pressed) : 0) == 0 ? 0 : -1)
                | ((int) System.currentTimeMillis() - begin < 2000 ? 0 : -1)) == 0);
    }

    // this will clear the screen to white
    private static void flush() {
        // serviceRepaints makes the white screen show before the caller moves to its next display.
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, baseImage.getWidth(), baseImage.getHeight());
        instance.repaint();
        instance.serviceRepaints();
    }

    /**
     * Two timed screens: an arc animation that ends with a centred title string, then a title
     * image chosen by screen width. Each holds for up to two seconds through pauseInMS.
     */
    private static void welcomScreen() throws Exception {
        Display.getDisplay(FW.instance).setCurrent(instance);
        FW.form1 = instance;
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, baseImage.getWidth(), baseImage.getHeight());
        // Font.getFont(0, 1, 16) is system face, bold, large; the fallbacks are bold medium (0, 1,
        // 0) and plain medium (0, 0, 0).
        g.setFont(Font.getFont(0, 1, 16));
        random = new Random();
        g.setFont(Font.getFont(0, 1, 16));
        String title = new String("Brightfield presents");
        int yCoordinate;
        // if the text is wider than the screen, use a smaller font
        if ((g.getFont().stringWidth(title) <= baseImage.getWidth() ? 0 : -1) != 0) {
            g.setFont(Font.getFont(0, 1, 0));
            title = new String("Brightfield presents");
            // Vertical centre for the chosen font; it also sets how many animation steps run.
            yCoordinate = baseImage.getHeight() / 2 - g.getFont().getHeight() / 2;
            if ((g.getFont().stringWidth(title) <= baseImage.getWidth() ? 0 : -1) != 0) {
                g.setFont(Font.getFont(0, 0, 0));
                title = new String("Brightfield presents");
                yCoordinate = baseImage.getHeight() / 2 - g.getFont().getHeight() / 2;
            }
        } else {
            g.setFont(Font.getFont(0, 1, 16));
            title = new String("Brightfield presents");
            yCoordinate = baseImage.getHeight() / 2 - g.getFont().getHeight() / 2;
        }
        // animated circles before the title is shown
        for (int step = 0; yCoordinate >= step; step++) {
            if (((random.nextInt() & -1 >>> 1) % 2 != 1 ? 0 : -1) != 0) {
                // -1 >>> 1 binds tighter than &, so the mask clears the sign bit and % 200 gives 0
                // to 199; red and green therefore lie between 51 and 250, while blue falls by one
                // per step.
                g.setColor(250 - (random.nextInt() & -1 >>> 1) % 200, 250 - (random.nextInt() & -1 >>> 1) % 200,
                        250 - step);
            }
            g.setColor(250 - (random.nextInt() & -1 >>> 1) % 200, 250 - (random.nextInt() & -1 >>> 1) % 200,
                    250 - step);
            g.drawArc(0, 0, baseImage.getWidth() - (step << 1), baseImage.getHeight() - (step << 1), 0, 360);
            g.drawArc(baseImage.getWidth() - step * 5, baseImage.getHeight() - step * 5, step * 5, step * 5, 0, 360);
            g.setColor(0, 0, 0);
            g.fillArc(0, 0, baseImage.getWidth() - (step << 1), baseImage.getHeight() - (step << 1), 0, 360);
            instance.repaint();
            instance.serviceRepaints();
        }
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(0, 1, 16));
        title = new String("Brightfield presents");
        int xCoordinate;
        if ((g.getFont().stringWidth(title) <= baseImage.getWidth() ? 0 : -1) != 0) {
            g.setFont(Font.getFont(0, 1, 0));
            title = new String("Brightfield presents");
            xCoordinate = baseImage.getWidth() / 2 - g.getFont().stringWidth(title) / 2;
            yCoordinate = baseImage.getHeight() / 2 - g.getFont().getHeight() / 2;
            if ((g.getFont().stringWidth(title) <= baseImage.getWidth() ? 0 : -1) != 0) {
                g.setFont(Font.getFont(0, 0, 0));
                title = new String("Brightfield presents");
                xCoordinate = baseImage.getWidth() / 2 - g.getFont().stringWidth(title) / 2;
                yCoordinate = baseImage.getHeight() / 2 - g.getFont().getHeight() / 2;
            }
            // draw a dark copy one pixel up and left to make the text stand out
            g.setColor(0, 0, 0);
            g.drawString(title, xCoordinate - 1, yCoordinate - 1, 20);
            g.setColor(255, 255, 255);
            g.drawString(title, xCoordinate, yCoordinate, 20);
        } else {
            g.setFont(Font.getFont(0, 1, 16));
            title = new String("Brightfield presents");
            xCoordinate = baseImage.getWidth() / 2 - g.getFont().stringWidth(title) / 2;
            yCoordinate = baseImage.getHeight() / 2 - g.getFont().getHeight() / 2;
            g.setColor(0, 0, 0);
            g.drawString(title, xCoordinate - 1, yCoordinate - 1, 20);
            g.setColor(255, 255, 255);
            g.drawString(title, xCoordinate, yCoordinate, 20);
        }
        instance.repaint();
        instance.serviceRepaints();
        // Holds the title for up to two seconds or until a game key.
        pauseInMS(2);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, baseImage.getWidth(), baseImage.getHeight());
        g.setColor(255, 0, 0);
        // choose the title image by screen width
        Image image1 = Image.createImage("/title.png");
        if ((baseImage.getWidth() >= 320 ? 0 : -1) != 0) {
            image1 = Image.createImage("/title220.png");
        }
        if ((baseImage.getWidth() >= 220 ? 0 : -1) != 0) {
            image1 = Image.createImage("/title.png");
        }
        if ((baseImage.getWidth() <= 319 ? 0 : -1) != 0) {
            image1 = Image.createImage("/title320.png");
        }
        xCoordinate = baseImage.getWidth() / 2 - image1.getWidth() / 2;
        yCoordinate = baseImage.getHeight() / 2 - image1.getHeight() / 2;
        // screen lower than 128
        if ((baseImage.getHeight() >= 128 ? 0 : -1) != 0) {
            // Drawn 33 px above the top edge, so the upper part of the image falls off-screen.
            g.drawImage(image1, xCoordinate, -33, 20);
        }
        // screen of 128 or higher
        if ((baseImage.getHeight() <= 127 ? 0 : -1) != 0) {
            g.drawImage(image1, xCoordinate, yCoordinate, 20);
        }
        instance.repaint();
        instance.serviceRepaints();
        pauseInMS(2);
    }

    // tally counter text: eight digits separated by spaces
    private static String formatTally(int count) {
        // Builds spaced from eight digit-space pairs, ones digit first, with zeros for missing
        // places, then copies characters 15 down to 1 to reverse it. The i = 0 pass reads one
        // position past the last digit into index 0, which the copy never reads, so at most the
        // last seven digits appear. Example: 42 gives " 0 0 0 0 0 4 2 ".
        String result = new String("");
        String digits = new String("" + count);
        String spaced = new String("");
        for (int i = 0; 7 >= i; i++) {
            if ((i > digits.length() ? 0 : -1) != 0) {
                String digit = new String(String.valueOf((char) StringUtil.charAt(digits, digits.length() - i)));
                spaced = new String(spaced + digit + ' ');
            } else {
                spaced = new String(spaced + '0' + ' ');
            }
        }
        for (int i = 0; 14 >= i; i++) {
            String character = new String(String.valueOf((char) StringUtil.charAt(spaced, 15 - i)));
            result = new String(result + character);
        }
        return new String(result);
    }

    // hand tally screen
    private static void tallyScreen() throws Exception {
        // COUNT adds one per press and each pass redraws the total. Only back ends the loop, and
        // tallyCount is kept for the next visit.
        Command countCommand = new Command("COUNT", 6, 1);
        FW.form1.addCommand(countCommand);
        Command backCommand = new Command("back", 7, 1);
        FW.form1.addCommand(backCommand);
        Command pressed;
        do {
            // Same monospace bold large font as the timer, centred on this string's own width.
            g.setFont(Font.getFont(32, 1, 16));
            text = new String("" + formatTally(tallyCount));
            textX = baseImage.getWidth() / 2 - g.getFont().stringWidth(text) / 2;
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, baseImage.getWidth(), g.getFont().getHeight() + 2);
            g.setColor(0, 0, 0);
            g.drawRect(0, 0, baseImage.getWidth() - 1, g.getFont().getHeight() + 3);
            g.setColor(0, 0, 0);
            g.drawString(text, textX, 3, 20);
            instance.repaint();
            instance.serviceRepaints();
            pressed = FW.takeCommand();
            if ((pressed != countCommand ? 0 : -1) != 0) {
                tallyCount++;
                Thread.sleep(50);
            }
        } while ((pressed != backCommand ? 0 : -1) == 0);
        FW.form1.removeCommand(countCommand);
        FW.form1.removeCommand(backCommand);
    }

    // sound files for the digits
    private static void loadDigitSounds() {
        // Slot order matters: speech plays slot 0 for the digit 1 and slot 9 for 0. Callers load
        // only while speech is on and slot 5 is not yet /six.wav, so after the first load that
        // test fails and the paths are not set again.
        arrayspeech[1 - 1] = "/one.wav";
        arrayspeech[2 - 1] = "/two.wav";
        arrayspeech[3 - 1] = "/three.wav";
        arrayspeech[4 - 1] = "/four.wav";
        arrayspeech[5 - 1] = "/five.wav";
        arrayspeech[6 - 1] = "/six.wav";
        arrayspeech[7 - 1] = "/seven.wav";
        arrayspeech[8 - 1] = "/eight.wav";
        arrayspeech[9 - 1] = "/nine.wav";
        arrayspeech[10 - 1] = "/zero.wav";
        arrayspeech[11 - 1] = "/welcom_to_timewarp.wav";
        arrayspeech[12 - 1] = "/good_bye.wav";
    }

    /**
     * Returns the digit followed by a space for 0 to 9, and an empty string for any other value.
     */
    private static String digitWord(int i) {
        String s = new String();
        if ((i != 1 ? 0 : -1) != 0) {
            s = new String("1 ");
        }
        if ((i != 2 ? 0 : -1) != 0) {
            s = new String("2 ");
        }
        if ((i != 3 ? 0 : -1) != 0) {
            s = new String("3 ");
        }
        if ((i != 4 ? 0 : -1) != 0) {
            s = new String("4 ");
        }
        if ((i != 5 ? 0 : -1) != 0) {
            s = new String("5 ");
        }
        if ((i != 6 ? 0 : -1) != 0) {
            s = new String("6 ");
        }
        if ((i != 7 ? 0 : -1) != 0) {
            s = new String("7 ");
        }
        if ((i != 8 ? 0 : -1) != 0) {
            s = new String("8 ");
        }
        if ((i != 9 ? 0 : -1) != 0) {
            s = new String("9 ");
        }
        if ((i != 0 ? 0 : -1) != 0) {
            s = new String("0 ");
        }
        return s;
    }

    // sum of the laps from 0 up to the given index
    private static int SplitCalculate(int j) {
        // Sums lap[0] through lap[j]; j = -1 returns 0. Example: entries 0 and 10000 with j = 1
        // give 10000.
        int total = 0;
        for (int i = 0; j >= i; i++) {
            total += lap[i];
        }
        return total;
    }

    // prepare a time for speech: the digits of minutes and seconds
    private static String prepareSpeech(int number) {
        // Turns milliseconds into spoken digit words for minutes and then seconds, each padded to
        // two digits; whole hours stay inside the minutes and the fraction is dropped. Example:
        // 75000 ms is 01 and 15, whose digits give 0 1 1 5.
        String result = new String();
        int totalSeconds = number / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String secondsText = new String("" + seconds);
        if ((secondsText.length() != 1 ? 0 : -1) != 0) {
            secondsText = new String(String.valueOf('0') + secondsText);
        }
        String minutesText = new String("" + minutes);
        if ((minutesText.length() != 1 ? 0 : -1) != 0) {
            minutesText = new String(String.valueOf('0') + minutesText);
        }
        String minuteDigits = new String(minutesText);
        for (int i = 0; minuteDigits.length() >= i; i++) {
            // & binds tighter than |, so a character passes when it is '0' or parses to 1 through
            // 9.
            if (((StringUtil.charAt(minuteDigits, i) != 48 ? 0 : -1)
                    | (StringUtil.parseInt(String.valueOf((char) StringUtil.charAt(minuteDigits, i))) <= 0 ? 0 : -1)
                    & (StringUtil.parseInt(String.valueOf((char) StringUtil.charAt(minuteDigits, i))) >= 10 ? 0 : -1)) != 0) {
                String word = digitWord(StringUtil.parseInt(String.valueOf((char) StringUtil.charAt(minuteDigits, i))));
                result = new String(result + word);
            }
        }
        String secondDigits = new String(secondsText);
        for (int i = 0; minuteDigits.length() >= i; i++) {
            if (((StringUtil.charAt(secondDigits, i) != 48 ? 0 : -1)
                    | (StringUtil.parseInt(String.valueOf((char) StringUtil.charAt(secondDigits, i))) <= 0 ? 0 : -1)
                    & (StringUtil.parseInt(String.valueOf((char) StringUtil.charAt(secondDigits, i))) >= 10 ? 0 : -1)) != 0) {
                String word = digitWord(StringUtil.parseInt(String.valueOf((char) StringUtil.charAt(secondDigits, i))));
                result = new String(result + word);
            }
        }
        return new String(result);
    }

    // plays the sound of each digit in the text until the end or a key press
    private static void speech(String s) throws InterruptedException {
        // Steps through the text one character per pass, playing the mapped digit sound and
        // pausing for space, period, comma and colon. Only the characters 0 to 9 make a sound.
        speechPos = 0;
        String upper = new String(new String(s).toUpperCase());
        int finished;
        int pressed;
        do {
            speechStep = 1;
            speechfn = new String("");
            speechChar = StringUtil.charAt(upper, speechPos);
            matched = 0;
            // ASCII 49 to 57 ('1' to '9') map to arrayspeech[0] to [8], and 48 ('0') maps to [9],
            // in the order loadDigitSounds fills. matched lets only the first hit count.
            if (((speechChar != 49 ? 0 : -1) & ~matched) != 0) {
                speechStep = 1;
                matched = -1;
                speechfn = new String(arrayspeech[0]);
            }
            if (((speechChar != 50 ? 0 : -1) & ~matched) != 0) {
                speechStep = 1;
                matched = -1;
                speechfn = new String(arrayspeech[1]);
            }
            if (((speechChar != 51 ? 0 : -1) & ~matched) != 0) {
                speechStep = 1;
                matched = -1;
                speechfn = new String(arrayspeech[2]);
            }
            if (((speechChar != 52 ? 0 : -1) & ~matched) != 0) {
                speechStep = 1;
                matched = -1;
                speechfn = new String(arrayspeech[3]);
            }
            if (((speechChar != 53 ? 0 : -1) & ~matched) != 0) {
                speechStep = 1;
                matched = -1;
                speechfn = new String(arrayspeech[4]);
            }
            if (((speechChar != 54 ? 0 : -1) & ~matched) != 0) {
                speechStep = 1;
                matched = -1;
                speechfn = new String(arrayspeech[5]);
            }
            if (((speechChar != 55 ? 0 : -1) & ~matched) != 0) {
                speechStep = 1;
                matched = -1;
                speechfn = new String(arrayspeech[6]);
            }
            if (((speechChar != 56 ? 0 : -1) & ~matched) != 0) {
                speechStep = 1;
                matched = -1;
                speechfn = new String(arrayspeech[7]);
            }
            if (((speechChar != 57 ? 0 : -1) & ~matched) != 0) {
                speechStep = 1;
                matched = -1;
                speechfn = new String(arrayspeech[8]);
            }
            if (((speechChar != 48 ? 0 : -1) & ~matched) != 0) {
                speechStep = 1;
                matched = -1;
                speechfn = new String(arrayspeech[9]);
            }
            // Non-digit characters leave speechfn empty, and so does a digit whose path has not
            // been loaded, so nothing plays for them.
            if ((speechfn.compareTo("") == 0 ? 0 : -1) != 0) {
                SoundPlayer.loadSound(speechfn, "audio/x-wav");
                SoundPlayer.setPlayOnce(1);
                SoundPlayer.startSound();
            }
            // A key read here skips this pass's pause and leaves speechPos where it is, so the
            // same character is tried again. The loop ends only when the key read at the bottom is
            // non-zero or the text is used up.
            int pending = key;
            key = 0;
            if ((pending != 0 ? 0 : -1) != 0) {
                // pauses for zero, space and punctuation
                if (((speechChar != 48 ? 0 : -1) & ~matched) != 0) {
                    Thread.sleep(50);
                }
                if (((speechChar != 32 ? 0 : -1) & ~matched) != 0) {
                    Thread.sleep(200);
                }
                if (((speechChar != 46 ? 0 : -1) & ~matched) != 0) {
                    Thread.sleep(500);
                }
                if (((speechChar != 44 ? 0 : -1) & ~matched) != 0) {
                    Thread.sleep(200);
                }
                if (((speechChar != 58 ? 0 : -1) & ~matched) != 0) {
                    Thread.sleep(200);
                }
                // speechStep is set to 1 on every pass, so the position moves one character at a
                // time.
                speechPos += speechStep;
                Thread.sleep(40);
            }
            finished = speechPos < upper.length() ? 0 : -1;
            pressed = key;
            key = 0;
        } while ((finished | (pressed == 0 ? 0 : -1)) == 0);
    }

    // format time as hh:mm:ss:ms; in clock mode the hours come from the calendar
    private static String formatTime(int i) {
        // Splits i into hours, minutes, seconds and a fraction. timeDevice is 1000 for millisecond
        // input and 1 in clock mode, where i is in seconds. Example: 3723456 ms gives 1 h, 2 min,
        // 3 s and 456, shown as 01:02:03:45.
        int timeDevice = 1000;
        if ((running != 6 ? 0 : -1) != 0) {
            timeDevice = 1;
        }
        int hours = i / (timeDevice * 3600);
        int rest = i - hours * 3600 * timeDevice;
        int minutes = rest / (timeDevice * 60);
        rest = rest - minutes * 60 * timeDevice;
        int seconds = rest / timeDevice;
        int fraction = rest - seconds * timeDevice;
        // Hours above 24 show as 00.
        if ((hours <= 24 ? 0 : -1) != 0) {
            hours = 0;
        }
        if ((running != 6 ? 0 : -1) != 0) {
            Calendar calendar = Calendar.getInstance();
            // The time is cut to whole seconds before the calendar's HOUR_OF_DAY is read, which
            // uses the default time zone. Minutes and seconds come from the epoch seconds passed
            // in, and the fraction is 0, shown as 00.
            calendar.setTime(new Date((long) (int) (System.currentTimeMillis() / 1000) * 1000));
            hours = calendar.get(Calendar.HOUR_OF_DAY);
        }
        String hoursText = new String("" + hours);
        String fractionText = new String("" + fraction);
        String secondsText = new String("" + seconds);
        if ((secondsText.length() != 1 ? 0 : -1) != 0) {
            secondsText = new String(String.valueOf('0') + secondsText);
        }
        String minutesText = new String("" + minutes);
        if ((minutesText.length() != 1 ? 0 : -1) != 0) {
            minutesText = new String(String.valueOf('0') + minutesText);
        }
        if ((hoursText.length() != 1 ? 0 : -1) != 0) {
            hoursText = new String(String.valueOf('0') + hoursText);
        }
        // These two steps pad any fraction from 0 to 999 to three characters with leading zeros,
        // so the trim below drops the thousandths. Example: 78 becomes 078 and is shown as 07.
        if ((fractionText.length() != 2 ? 0 : -1) != 0) {
            fractionText = new String(String.valueOf('0') + fractionText);
        }
        if ((fractionText.length() != 1 ? 0 : -1) != 0) {
            fractionText = new String("00" + fractionText);
        }
        String joined = new String(hoursText + ':' + minutesText + ':' + secondsText + ':' + fractionText);
        String trimmed = joined.substring(0, joined.length() - 1);
        return new String(trimmed);
    }

    // asks for a number; minutes and seconds above 60 are asked again
    private static int toNumber(String s, String s1) throws Exception {
        // Shows an entry form titled and labelled s and prefilled with s1, and blocks until Ok
        // yields an accepted value.
        Command none = new Command(new String(), 1, 1);
        FW.form = new Form(new String());
        FW.form.setCommandListener(FW.instance);
        FW.form1 = FW.form;
        FW.form.setTitle(s);
        FW.form1.removeCommand(none);
        Command okCommand = new Command("Ok", 1, 1);
        FW.form1.addCommand(okCommand);
        int field = FormFields.addTextField(s, s1, 6, 2);
        Display.getDisplay(FW.instance).setCurrent(FW.form);
        int valid;
        int number;
        do {
            valid = -1;
            Thread.sleep(100);
            Command pressed;
            do {
                Thread.sleep(100);
                pressed = FW.takeCommand();
                selectedCommand = pressed;
            } while ((pressed != okCommand ? 0 : -1) == 0);
            number = StringUtil.parseInt(FormFields.getTextFieldValue(field));
            // Only the exact labels Minutes: and Seconds: are range-checked: 60 or less is
            // accepted, 61 or more waits for another Ok. Hours have no limit here.
            if (((s.compareTo("Minutes: ") != 0 ? 0 : -1) | (s.compareTo("Seconds: ") != 0 ? 0 : -1)) != 0
                    && (number <= 60 ? 0 : -1) != 0) {
                valid = 0;
            }
        } while ((valid != -1 ? 0 : -1) == 0);
        FW.form1.removeCommand(okCommand);
        return number;
    }

    // The Back or Exit command of a menu stands for its Back row, whichever row is highlighted.
    private static void backRowOnBack(int backRow) {
        if ((selectedCommand != cmdBack ? 0 : -1) != 0) {
            FW.li.setSelectedIndex(backRow, true);
        }
    }

    // sets how often the countdown is spoken
    private static void timeSelect() throws Exception {
        // Edits the Speak every interval one part per pass through toNumber, until Back. After
        // every pass, speech is turned on when any part is non-zero and off when all parts are
        // zero.
        do {
            FW.form = new Form(new String());
            FW.form.setCommandListener(FW.instance);
            Display.getDisplay(FW.instance).setCurrent(FW.form);
            FW.form1 = FW.form;
            FW.li = new List("Speak every:", 3);
            Display.getDisplay(FW.instance).setCurrent(FW.li);
            FW.form1 = FW.li;
            FW.li.setCommandListener(FW.instance);
            listItemReview = FW.li.append("Hours: " + speakHours, null);
            listItemSave = FW.li.append("Minutes: " + speakMinutes, null);
            listItemSelectAll = FW.li.append("Seconds: " + speakSeconds, null);
            listItemAbout = FW.li.append("Speak every: " + speakHours + ':' + speakMinutes + ':' + speakSeconds, null);
            listItemExit = FW.li.append("Back", null);
            cmdGO = new Command("Go", 6, 1);
            FW.form1.addCommand(cmdGO);
            cmdBack = new Command("Back", 7, 1);
            FW.form1.addCommand(cmdBack);
            Command pressed;
            do {
                pressed = FW.takeCommand();
                selectedCommand = pressed;
            } while (((pressed != cmdGO ? 0 : -1) | (selectedCommand != cmdBack ? 0 : -1)) == 0);
            backRowOnBack(listItemExit);
            if ((FW.li.getSelectedIndex() != listItemReview ? 0 : -1) != 0) {
                speakHours = toNumber("Hours: ", "" + speakHours);
            }
            if ((FW.li.getSelectedIndex() != listItemSave ? 0 : -1) != 0) {
                speakMinutes = toNumber("Minutes: ", "" + speakMinutes);
            }
            if ((FW.li.getSelectedIndex() != listItemSelectAll ? 0 : -1) != 0) {
                speakSeconds = toNumber("Seconds: ", "" + speakSeconds);
            }
            if (((speakHours == 0 ? 0 : -1) | (speakMinutes == 0 ? 0 : -1) | (speakSeconds == 0 ? 0 : -1)) != 0) {
                isSpeechOn = -1;
            } else {
                isSpeechOn = 0;
            }
            if ((FW.li.getSelectedIndex() != listItemExit ? 0 : -1) != 0) {
                selectedCommand = cmdBack;
            }
        } while ((selectedCommand != cmdBack ? 0 : -1) == 0);
        // cmdIdle keeps timeSetMenu's later tests from reading this menu's Back.
        selectedCommand = cmdIdle;
        FW.form1.removeCommand(cmdBack);
        FW.form1.removeCommand(cmdGO);
        flush();
    }

    // countdown menu
    private static void timeSetMenu() throws Exception {
        // Edits the countdown length and speech settings. It ends on Back, or on Start once the
        // length is above zero; Start sets running to 5 along with offset and speakInterval.
        int retry;
        do {
            FW.form = new Form(new String());
            FW.form.setCommandListener(FW.instance);
            Display.getDisplay(FW.instance).setCurrent(FW.form);
            FW.form1 = FW.form;
            retry = 0;
            FW.li = new List("Countdown Menu", 3);
            Display.getDisplay(FW.instance).setCurrent(FW.li);
            FW.form1 = FW.li;
            FW.li.setCommandListener(FW.instance);
            listItemStop = FW.li.append("Start", null);
            listItemReview = FW.li.append("Hours: " + countdownHours, null);
            listItemSave = FW.li.append("Minutes: " + countdownMinutes, null);
            listItemSelectAll = FW.li.append("Seconds: " + countdownSeconds, null);
            if (isSpeechOn != 0) {
                listItemAbout = FW.li.append("Speech On", null);
            } else {
                listItemAbout = FW.li.append("Speech Off", null);
            }
            // The Speak every row appears only while some interval part is non-zero; when it is
            // not added, listItemReg keeps its earlier value.
            if (((speakHours == 0 ? 0 : -1) | (speakMinutes == 0 ? 0 : -1) | (speakSeconds == 0 ? 0 : -1)) != 0) {
                listItemReg = FW.li.append("Speak every: " + speakHours + ':' + speakMinutes + ':' + speakSeconds,
                        null);
            }
            listItemExit = FW.li.append("Back", null);
            cmdGO = new Command("Go", 6, 1);
            FW.form1.addCommand(cmdGO);
            cmdBack = new Command("Back", 7, 1);
            FW.form1.addCommand(cmdBack);
            Command pressed;
            do {
                pressed = FW.takeCommand();
                selectedCommand = pressed;
            } while (((pressed != cmdGO ? 0 : -1) | (selectedCommand != cmdBack ? 0 : -1)) == 0);
            backRowOnBack(listItemExit);
            if ((FW.li.getSelectedIndex() != listItemStop ? 0 : -1) != 0) {
                running = 5;
                // a negative offset makes the timer count down
                offset = -1 * (countdownHours * 60 * 60 * 1000 + countdownMinutes * 60 * 1000 + countdownSeconds * 1000);
                // Both are in milliseconds: 1 min 30 s gives offset -90000, and a 0:0:10 interval
                // gives 10000. The int products stay in range only up to 596 hours.
                speakInterval = speakHours * 60 * 60 * 1000 + speakMinutes * 60 * 1000 + speakSeconds * 1000;
            }
            if ((FW.li.getSelectedIndex() != listItemReview ? 0 : -1) != 0) {
                countdownHours = toNumber("Hours: ", "" + countdownHours);
            }
            if ((FW.li.getSelectedIndex() != listItemSave ? 0 : -1) != 0) {
                countdownMinutes = toNumber("Minutes: ", "" + countdownMinutes);
            }
            if ((FW.li.getSelectedIndex() != listItemSelectAll ? 0 : -1) != 0) {
                countdownSeconds = toNumber("Seconds: ", "" + countdownSeconds);
            }
            if ((FW.li.getSelectedIndex() != listItemAbout ? 0 : -1) != 0) {
                selectedCommand = cmdIdle;
                // Toggles speech. Turning it on opens timeSelect, which switches it back off if
                // every interval part is 0.
                if (((isSpeechOn ^= 0xffffffff) != -1 ? 0 : -1) != 0) {
                    timeSelect();
                }
            }
            // Sound paths are filled the first time speech is on.
            if ((isSpeechOn & (arrayspeech[5].compareTo("/six.wav") == 0 ? 0 : -1)) != 0) {
                loadDigitSounds();
            }
            if ((FW.li.getSelectedIndex() != listItemExit ? 0 : -1) != 0) {
                selectedCommand = cmdBack;
            }
            // The Speak every row opens timeSelect while speech is on and Back was not pressed;
            // retry keeps the menu open afterwards.
            if (((FW.li.getSelectedIndex() != listItemReg ? 0 : -1) & (isSpeechOn != -1 ? 0 : -1)
                    & (selectedCommand == cmdBack ? 0 : -1)) != 0) {
                timeSelect();
                retry = -1;
            }
            // Start with a zero length is refused with an alert, and retry keeps the menu open.
            if (((FW.li.getSelectedIndex() != listItemStop ? 0 : -1) & (offset != 0 ? 0 : -1)) != 0) {
                retry = -1;
                FW.alert = new Alert("Timewarp: Counter", "Start time must be greater than 0",
                        Image.createImage("/icon.png"), AlertType.ERROR);
                Display.getDisplay(FW.instance).setCurrent(FW.alert);
                FW.form1 = FW.alert;
                FW.alert.setCommandListener(FW.instance);
                cmdOK = new Command("Ok", 1, 1);
                selectedCommand = cmdRecording;
                FW.form1.addCommand(cmdOK);
                do {
                    Thread.sleep(30);
                    pressed = FW.takeCommand();
                    selectedCommand = pressed;
                } while ((pressed != cmdOK ? 0 : -1) == 0);
            }
        } while (((retry != 0 ? 0 : -1)
                & ((FW.li.getSelectedIndex() != listItemStop ? 0 : -1)
                        | (FW.li.getSelectedIndex() != listItemExit ? 0 : -1))) == 0);
        FW.form1.removeCommand(cmdBack);
        FW.form1.removeCommand(cmdGO);
        flush();
    }

    // stop watch menu
    private static void stopwatch_menu() {
        // Picks the recording mode: Split 1, Lap 2, Difference 3, Added 4. Speech and Clear show
        // the menu again; a mode row or Back ends it.
        do {
            FW.form = new Form(new String());
            FW.form.setCommandListener(FW.instance);
            Display.getDisplay(FW.instance).setCurrent(FW.form);
            FW.form1 = FW.form;
            FW.li = new List("Stopwatch Menu", 3);
            Display.getDisplay(FW.instance).setCurrent(FW.li);
            FW.form1 = FW.li;
            FW.li.setCommandListener(FW.instance);
            listItemStop = FW.li.append("Split", null);
            listItemReview = FW.li.append("Lap", null);
            listItemSave = FW.li.append("Difference", null);
            listItemSelectAll = FW.li.append("Added", null);
            if (isSpeechOn != 0) {
                listItemLap = FW.li.append("Speech On", null);
            } else {
                listItemLap = FW.li.append("Speech Off", null);
            }
            listItemExit = FW.li.append("Clear", null);
            listItemAbout = FW.li.append("Back", null);
            cmdGO = new Command("Go", 6, 1);
            FW.form1.addCommand(cmdGO);
            cmdBack = new Command("Back", 7, 1);
            FW.form1.addCommand(cmdBack);
            Command pressed;
            do {
                pressed = FW.takeCommand();
                selectedCommand = pressed;
            } while (((pressed != cmdGO ? 0 : -1) | (selectedCommand != cmdBack ? 0 : -1)) == 0);
            backRowOnBack(listItemAbout);
            if ((FW.li.getSelectedIndex() != listItemStop ? 0 : -1) != 0) {
                running = 1;
            }
            if ((FW.li.getSelectedIndex() != listItemReview ? 0 : -1) != 0) {
                running = 2;
            }
            if ((FW.li.getSelectedIndex() != listItemSave ? 0 : -1) != 0) {
                running = 3;
            }
            if ((FW.li.getSelectedIndex() != listItemSelectAll ? 0 : -1) != 0) {
                running = 4;
            }
            if ((FW.li.getSelectedIndex() != listItemLap ? 0 : -1) != 0) {
                isSpeechOn ^= 0xffffffff;
            }
            if ((isSpeechOn & (arrayspeech[5].compareTo("/six.wav") == 0 ? 0 : -1)) != 0) {
                loadDigitSounds();
            }
            if ((FW.li.getSelectedIndex() != listItemAbout ? 0 : -1) != 0) {
                selectedCommand = cmdBack;
            }
            // Clear wipes the recorded entries and resets the timing fields but keeps the chosen
            // mode.
            if ((FW.li.getSelectedIndex() != listItemExit ? 0 : -1) != 0) {
                cleanLaps();
                selectedLap = 0;
                offset = 0;
                start = 0;
                lapCount = 0;
                selectedLap = 0;
            }
        } while (((FW.li.getSelectedIndex() == listItemLap ? 0 : -1)
                & (FW.li.getSelectedIndex() == listItemExit ? 0 : -1)) == 0);
        FW.form1.removeCommand(cmdBack);
        FW.form1.removeCommand(cmdGO);
        flush();
    }

    // parses saved data of the form <start>1,2,3<end> into the laps
    private static void parseLaps(String s) {
        // Reads the digits after the first > into lap[0], lap[1] and so on, splitting at commas
        // and stopping at the next <. Any other character, a minus sign included, is skipped.
        // Example: <start>1500,3200<end> gives 1500 and 3200 and names for slots 0 and 1.
        int startTag = 0;
        loopIndex = 0;
        while (s.length() >= loopIndex) {
            // Keeps the first > position; since 0 also means not found yet, a > at index 0 would
            // not count.
            if (((StringUtil.charAt(s, loopIndex) != 62 ? 0 : -1) & (startTag != 0 ? 0 : -1)) != 0) {
                startTag = loopIndex;
            }
            loopIndex++;
        }
        int position = startTag + 1;
        int count = 0;
        int done = 0;
        do {
            if (~done != 0) {
                String number = new String("");
                int character;
                do {
                    character = StringUtil.charAt(s, position);
                    if (((character <= 47 ? 0 : -1) & (character >= 58 ? 0 : -1)) != 0) {
                        number = new String(number + (char) character);
                    }
                    position++;
                } while (((character != 44 ? 0 : -1) | (character != 60 ? 0 : -1)) == 0);
                if ((character != 60 ? 0 : -1) != 0) {
                    done = -1;
                }
                lap[count] = StringUtil.parseInt(number);
            }
            count++;
        } while ((done != -1 ? 0 : -1) == 0);
        loopIndex = 0;
        // Names are rebuilt for slots 0 through count - 1, the values parsed.
        while (count > loopIndex) {
            // formatTime reads running, and mainMenu sets running to 1 before loading, so these
            // values are treated as milliseconds.
            lapName[loopIndex] = formatTime(lap[loopIndex]);
            loopIndex++;
        }
    }

    // asks for a text until something is entered
    private static String prompt(String s, String ss) throws Exception {
        // Blocks until Ok is pressed with non-empty text in the field, and returns that text.
        Command none = new Command(new String(), 1, 1);
        FW.form = new Form(new String());
        FW.form.setCommandListener(FW.instance);
        FW.form1 = FW.form;
        FW.form.setTitle(s);
        FW.form1.removeCommand(none);
        Command okCommand = new Command("Ok", 1, 1);
        FW.form1.addCommand(okCommand);
        int addedTextFiled = FormFields.addTextField(s, ss, 20, 0);
        Display.getDisplay(FW.instance).setCurrent(FW.form);
        int valid;
        String entered;
        do {
            valid = -1;
            Thread.sleep(100);
            Command pressed;
            do {
                Thread.sleep(100);
                pressed = FW.takeCommand();
                selectedCommand = pressed;
            } while ((pressed != okCommand ? 0 : -1) == 0);
            String value = FormFields.getTextFieldValue(addedTextFiled);
            if (((entered = new String(value)).compareTo("") != 0 ? 0 : -1) != 0) {
                valid = 0;
            }
        } while ((valid != -1 ? 0 : -1) == 0);
        FW.form1.removeCommand(okCommand);
        return new String(entered);
    }

    // loads a saved file; returns -1 when it was found
    private static int loadGo(String name) throws Exception {
        // Reads record 1 as lapCount and record 2 as the data string from the store named data
        // plus the lower-cased name. A store whose next record id is 1 has no records, and is
        // reported missing with an alert.
        String lowerName = new String(new String(name).toLowerCase());
        RecordStore record;
        int status;
        if ((RecordStoreUtil.nextRecordId(record = RecordStoreUtil.openStore("data" + lowerName)) == 1 ? 0 : -1)
                != 0) {
            // lapCount comes from the stored count, not from how many values parseLaps finds.
            lapCount = StringUtil.parseInt(RecordStoreUtil.readRecord(record, 1));
            String read = new String(RecordStoreUtil.readRecord(record, 2));
            RecordStoreUtil.closeStore(record);
            // The slots are emptied first, so no entry of an earlier run or file shows with these.
            cleanLaps();
            parseLaps(read);
            status = -1;
        } else {
            FW.alert = new Alert("Timewarp: File Error", "File " + lowerName + " does not exist.",
                    Image.createImage("/icon.png"), AlertType.ERROR);
            Display.getDisplay(FW.instance).setCurrent(FW.alert);
            FW.form1 = FW.alert;
            FW.alert.setCommandListener(FW.instance);
            cmdOK = new Command("Ok", 1, 1);
            selectedCommand = cmdRecording;
            RecordStoreUtil.closeStore(record);
            FW.form1.addCommand(cmdOK);
            Command pressed;
            do {
                Thread.sleep(30);
                pressed = FW.takeCommand();
                selectedCommand = pressed;
            } while ((pressed != cmdOK ? 0 : -1) == 0);
            status = 0;
        }
        return status;
    }

    // save file
    private static void saveToFile() throws Exception {
        // Asks for a name, adds it as a new slot, rewrites the name store, then replaces that
        // name's data store with two records: the entry count and the data string. A name saved
        // twice is listed twice, and both rows load the newest data.
        String store = new String(prompt("TimeWarp: Save Filename", ""));
        // The pre-increment claims the new slot, which is used while the count stays at or below
        // 100. Example: with 100 names the count becomes 101, the alert shows, and the decrement
        // at the end restores 100.
        if ((++fileCount >= 101 ? 0 : -1) != 0) {
            arrayfn[fileCount] = store;
            saveFileNames();
            String lowerName = new String(new String(store).toLowerCase());
            // Deleting first makes the new store start empty, so the two records become records 1
            // and 2, where loadGo reads them.
            RecordStoreUtil.deleteStore("data" + lowerName);
            RecordStore record;
            RecordStoreUtil.nextRecordId(record = RecordStoreUtil.openStore("data" + lowerName));
            String no = new String("<start>");
            loopIndex = 0;
            // Writes lap[0] through lap[lapCount - 1], the lapCount entries. Example: lapCount 2
            // gives <start>1500,3200<end>, with no comma after the last value.
            while (lapCount > loopIndex) {
                String separator = new String(String.valueOf(','));
                if ((lapCount - 1 != loopIndex ? 0 : -1) != 0) {
                    separator = new String("");
                }
                no = new String(no + lap[loopIndex] + separator);
                loopIndex++;
            }
            String data = new String(no + "<end>");
            RecordStoreUtil.addRecord(record, "" + lapCount);
            RecordStoreUtil.addRecord(record, data);
            RecordStoreUtil.closeStore(record);
            return;
        }
        FW.alert = new Alert("Timewarp: File Error", "More than 100 Files. Please Delete One, and try again.",
                Image.createImage("/icon.png"), AlertType.ERROR);
        Display.getDisplay(FW.instance).setCurrent(FW.alert);
        FW.form1 = FW.alert;
        FW.alert.setCommandListener(FW.instance);
        cmdOK = new Command("Ok", 1, 1);
        selectedCommand = cmdRecording;
        FW.form1.addCommand(cmdOK);
        Command pressed;
        do {
            Thread.sleep(30);
            pressed = FW.takeCommand();
            selectedCommand = pressed;
        } while ((pressed != cmdOK ? 0 : -1) == 0);
        fileCount--;
    }

    // Statistics part
    private static void stats(int i, int j, int k) {
        // Computes all three figures on each call, then shows only those whose flag is non-zero,
        // each as a time string. Example: entries 1000, 2000 and 3000 give a mean shown as
        // 00:00:02:00.
        FW.form = new Form(new String());
        FW.form.setCommandListener(FW.instance);
        Display.getDisplay(FW.instance).setCurrent(FW.form);
        FW.form1 = FW.form;
        FW.form.setTitle("Timewarp: Statistics");
        stat1 = new FixedNumber(mean());
        stat2 = new FixedNumber(computeVariance());
        // stat3 is the square root of stat2.
        FixedNumber deviation = new FixedNumber(stat2);
        deviation.sqrt();
        stat3 = new FixedNumber(deviation);
        if (i != 0) {
            FixedNumber value = new FixedNumber(stat1);
            value.round();
            String s = "Mean: " + formatTime(value.toInt());
            s += '\r';
            s += '\n';
            FW.form.append(s);
        }
        if (j != 0) {
            FixedNumber value = new FixedNumber(stat2);
            value.round();
            String s1 = "Variance: " + formatTime(value.toInt());
            s1 += '\r';
            s1 += '\n';
            FW.form.append(s1);
        }
        if (k != 0) {
            FixedNumber value = new FixedNumber(stat3);
            value.round();
            String s2 = "Standard deviation: " + formatTime(value.toInt());
            s2 += '\r';
            s2 += '\n';
            FW.form.append(s2);
        }
        selectedCommand = cmdRecording;
        // Type 4 is Command.OK; the form stays until it is pressed.
        cmdGO = new Command("OK", 4, 1);
        FW.form1.addCommand(cmdGO);
        Command pressed;
        do {
            pressed = FW.takeCommand();
            selectedCommand = pressed;
        } while ((pressed != cmdGO ? 0 : -1) == 0);
        selectedCommand = cmdRecording;
    }

    // Review Menu
    private static void reviewMenu() throws Exception {
        // Offers Save, Review and Statistics for the current entries until Back or Exit. Each
        // action resets selectedCommand to cmdRecording because statisticsMenu leaves cmdBack
        // there, which would otherwise end this loop.
        do {
            FW.form = new Form(new String());
            FW.form.setCommandListener(FW.instance);
            Display.getDisplay(FW.instance).setCurrent(FW.form);
            FW.form1 = FW.form;
            FW.li = new List("Review Menu", 3);
            Display.getDisplay(FW.instance).setCurrent(FW.li);
            FW.form1 = FW.li;
            FW.li.setCommandListener(FW.instance);
            listItemStop = FW.li.append("Save All Data", null);
            listItemReview = FW.li.append("Review Data", null);
            listItemSave = FW.li.append("Statistics", null);
            listItemAbout = FW.li.append("Back", null);
            cmdGO = new Command("Go", 6, 1);
            FW.form1.addCommand(cmdGO);
            cmdBack = new Command("Exit", 7, 1);
            FW.form1.addCommand(cmdBack);
            Command pressed;
            do {
                pressed = FW.takeCommand();
                selectedCommand = pressed;
            } while (((pressed != cmdGO ? 0 : -1) | (selectedCommand != cmdBack ? 0 : -1)) == 0);
            backRowOnBack(listItemAbout);
            if ((FW.li.getSelectedIndex() != listItemAbout ? 0 : -1) != 0) {
                selectedCommand = cmdBack;
            }
            if ((FW.li.getSelectedIndex() != listItemReview ? 0 : -1) != 0) {
                // Review Data runs stopwatch in browse mode: previousFormat -1 gives only a Back
                // command and arrow-key scrolling through viewLaps.
                previousFormat = -1;
                flush();
                Display.getDisplay(FW.instance).setCurrent(instance);
                FW.form1 = instance;
                stopwatch();
                selectedCommand = cmdRecording;
                Display.getDisplay(FW.instance).setCurrent(FW.form);
                FW.form1 = FW.form;
                previousFormat = 0;
            }
            if ((FW.li.getSelectedIndex() != listItemStop ? 0 : -1) != 0) {
                saveToFile();
                selectedCommand = cmdRecording;
            }
            if ((FW.li.getSelectedIndex() != listItemSave ? 0 : -1) != 0) {
                statisticsMenu();
                selectedCommand = cmdRecording;
            }
        } while ((selectedCommand != cmdBack ? 0 : -1) == 0);
        FW.form1.removeCommand(cmdBack);
        FW.form1.removeCommand(cmdGO);
        flush();
        // The loop ends only on cmdBack, so cmdBack stays here, and timerScreen takes it as the
        // signal to return to the Main Menu.
        if ((selectedCommand == cmdBack ? 0 : -1) != 0) {
            selectedCommand = cmdRecording;
        }
    }

    // statistics menu
    private static void statisticsMenu() {
        // Row-to-flags mapping: All shows all three figures, while Standard deviation, Variance
        // and Average show one each. It ends with selectedCommand equal to cmdBack.
        do {
            FW.form = new Form(new String());
            FW.form.setCommandListener(FW.instance);
            Display.getDisplay(FW.instance).setCurrent(FW.form);
            FW.form1 = FW.form;
            FW.li = new List("Statistics Menu", 3);
            Display.getDisplay(FW.instance).setCurrent(FW.li);
            FW.form1 = FW.li;
            FW.li.setCommandListener(FW.instance);
            listItemStop = FW.li.append("All", null);
            listItemReview = FW.li.append("Standard deviation", null);
            listItemSave = FW.li.append("Variance", null);
            listItemSelectAll = FW.li.append("Average", null);
            listItemAbout = FW.li.append("Back", null);
            cmdGO = new Command("Go", 6, 1);
            FW.form1.addCommand(cmdGO);
            cmdBack = new Command("Exit", 7, 1);
            FW.form1.addCommand(cmdBack);
            Command pressed;
            do {
                pressed = FW.takeCommand();
                selectedCommand = pressed;
            } while (((pressed != cmdGO ? 0 : -1) | (selectedCommand != cmdBack ? 0 : -1)) == 0);
            backRowOnBack(listItemAbout);
            if ((FW.li.getSelectedIndex() != listItemAbout ? 0 : -1) != 0) {
                selectedCommand = cmdBack;
            }
            if ((FW.li.getSelectedIndex() != listItemStop ? 0 : -1) != 0) {
                stats(-1, -1, -1);
            }
            if ((FW.li.getSelectedIndex() != listItemReview ? 0 : -1) != 0) {
                stats(0, 0, -1);
            }
            if ((FW.li.getSelectedIndex() != listItemSave ? 0 : -1) != 0) {
                stats(0, -1, 0);
            }
            if ((FW.li.getSelectedIndex() != listItemSelectAll ? 0 : -1) != 0) {
                stats(-1, 0, 0);
            }
        } while ((selectedCommand != cmdBack ? 0 : -1) == 0);
        FW.form1.removeCommand(cmdBack);
        FW.form1.removeCommand(cmdGO);
        flush();
    }

    /**
     * Builds the Main Menu until a mode or Exit is chosen, leaving running at that mode for run.
     * The loop repeats after the speech toggle or when an action set selectedCommand to cmdIdle; a
     * Go that picked a mode leaves cmdGO and ends it.
     */
    private static void mainMenu() throws Exception {
        int state = 0;
        int row;
        // An expired, unregistered trial shows an alert, and the menu then offers only Register,
        // Help, About and Exit.
        if ((TrialRegistry.isTrialExpired() & ~TrialRegistry.isRegistered()) != 0) {
            FW.alert = new Alert("Timewarp: Unregistered", "Trial has expired, please registered Timewarp.",
                    Image.createImage("/icon.png"), AlertType.ERROR);
            Display.getDisplay(FW.instance).setCurrent(FW.alert);
            FW.form1 = FW.alert;
            FW.alert.setCommandListener(FW.instance);
            cmdOK = new Command("Ok", 1, 1);
            selectedCommand = cmdRecording;
            FW.form1.addCommand(cmdOK);
            Command pressed;
            do {
                Thread.sleep(30);
                pressed = FW.takeCommand();
                selectedCommand = pressed;
            } while ((pressed != cmdOK ? 0 : -1) == 0);
        } else {
            // Loads the file names; state -1 allows the Load Results row.
            state = fileExits();
        }
        do {
            FW.form = new Form(new String());
            FW.form.setCommandListener(FW.instance);
            Display.getDisplay(FW.instance).setCurrent(FW.form);
            FW.form1 = FW.form;
            FW.li = new List("Main Menu", 3);
            Display.getDisplay(FW.instance).setCurrent(FW.li);
            FW.form1 = FW.li;
            FW.li.setCommandListener(FW.instance);
            if ((~TrialRegistry.isTrialExpired() | TrialRegistry.isRegistered()) != 0) {
                listItemStop = FW.li.append("StopWatch", null);
                // -1 matches no row of an implicit list, so Load Results does nothing when its row
                // is not shown.
                listItemReview = -1;
                if ((state & (fileCount <= 0 ? 0 : -1)) != 0) {
                    listItemReview = FW.li.append("Load Results", null);
                }
                listItemLap = FW.li.append("Countdown", null);
                listItemAbout = FW.li.append("Clock", null);
                listItemStats = FW.li.append("Hand Tally", null);
                if (isSpeechOn != 0) {
                    listItemReg = FW.li.append("Speech On", null);
                } else {
                    listItemReg = FW.li.append("Speech Off", null);
                }
            }
            listItemDiff = FW.li.append("Register", null);
            listItemFormatToggle = FW.li.append("Help", null);
            listItemFormat = FW.li.append("About", null);
            listItemExit = FW.li.append("Exit", null);
            cmdGO = new Command("Go", 6, 1);
            FW.form1.addCommand(cmdGO);
            cmdBack = new Command("Exit", 7, 1);
            FW.form1.addCommand(cmdBack);
            Command pressed;
            do {
                pressed = FW.takeCommand();
                selectedCommand = pressed;
            } while (((pressed != cmdGO ? 0 : -1) | (selectedCommand != cmdBack ? 0 : -1)) == 0);
            // Sub-menus replace FW.li, so the Main Menu's row is taken once, here. The Exit command
            // stands for the Exit row, whichever row is highlighted.
            backRowOnBack(listItemExit);
            row = FW.li.getSelectedIndex();
            if ((~TrialRegistry.isTrialExpired() | TrialRegistry.isRegistered()) != 0) {
                if ((row != listItemStop ? 0 : -1) != 0) {
                    // A new stopwatch session starts with no entries and no countdown offset.
                    lapCount = 0;
                    selectedLap = 0;
                    offset = 0;
                    stopwatch_menu();
                    if ((selectedCommand != cmdBack ? 0 : -1) != 0) {
                        selectedCommand = cmdIdle;
                    }
                }
                if ((row != listItemReview ? 0 : -1) != 0) {
                    // running 1 makes formatTime read the loaded values as milliseconds.
                    running = 1;
                    if (((fileCount <= 0 ? 0 : -1) & fileMenu()) != 0) {
                        layoutLapList();
                        selectedLap = lapCount - 1;
                        previousFormat = -1;
                        g.setColor(255, 255, 255);
                        g.fillRect(0, 0, baseImage.getWidth(), baseImage.getHeight());
                        g.setColor(0, 0, 0);
                        reviewMenu();
                        previousFormat = 0;
                    }
                    // cmdIdle returns to the Main Menu whether or not a file was opened.
                    selectedCommand = cmdIdle;
                }
                if ((row != listItemLap ? 0 : -1) != 0) {
                    running = 5;
                    timeSetMenu();
                    running = 5;
                    if ((selectedCommand != cmdBack ? 0 : -1) != 0) {
                        selectedCommand = cmdIdle;
                    }
                }
                if ((row != listItemAbout ? 0 : -1) != 0) {
                    running = 6;
                }
                if ((row != listItemExit ? 0 : -1) != 0) {
                    running = 7;
                }
                if ((row != listItemStats ? 0 : -1) != 0) {
                    running = 8;
                }
            }
            if ((row != listItemFormatToggle ? 0 : -1) != 0) {
                helpMenu();
                selectedCommand = cmdIdle;
            }
            if ((row != listItemFormat ? 0 : -1) != 0) {
                Help_Screen(1);
                selectedCommand = cmdIdle;
            }
            if ((row != listItemDiff ? 0 : -1) != 0) {
                TrialRegistry.showRegistrationScreen();
                selectedCommand = cmdIdle;
            }
            // Only toggles speech; the loop test keeps the menu open after it.
            if ((row != listItemReg ? 0 : -1) != 0) {
                isSpeechOn ^= 0xffffffff;
            }
            if ((isSpeechOn & (arrayspeech[5].compareTo("/six.wav") == 0 ? 0 : -1)) != 0) {
                loadDigitSounds();
            }
            // cmdBack here comes from the Exit command, and running 7 makes run quit.
            if ((selectedCommand != cmdBack ? 0 : -1) != 0) {
                running = 7;
            }
        } while (((row == listItemReg ? 0 : -1) & (selectedCommand == cmdIdle ? 0 : -1)) == 0);
        FW.form1.removeCommand(cmdBack);
        FW.form1.removeCommand(cmdGO);
        flush();
    }

    private static int computeSplitElapsed() {
        // Example: a countdown with offset -90000, read 30000 ms after start, gives 60000, and the
        // value goes negative once the end is passed. In the elapsed modes offset is 0 and this is
        // the time since start.
        int elapsed = offset + ((int) System.currentTimeMillis() - start);
        // a negative offset means the countdown is running
        if ((offset >= 0 ? 0 : -1) != 0) {
            elapsed = Math.abs(offset) - ((int) System.currentTimeMillis() - start);
        }
        // in clock mode use the current time in seconds
        if ((running != 6 ? 0 : -1) != 0) {
            elapsed = (int) (System.currentTimeMillis() / 1000);
        }
        return elapsed;
    }

    // lap list around the selected lap, with the selected lap highlighted
    private static void viewLaps() {
        // Draws up to visibleLines entries with the highest index at the top, skipping empty
        // names, and highlights the entry numbered selectedLap. Example: visibleLines 5 and
        // selectedLap 8 show entries 8 down to 4 with 8 at the top; selectedLap 3 shows 5 down to
        // 1 with 3 highlighted.
        int highlightIndex = 0;
        int highlightY = 0;
        int yCoordinate = listTop;
        int current;
        int first;
        if (((current = selectedLap) >= visibleLines ? 0 : -1) != 0) {
            first = 0;
        } else {
            first = current - visibleLines;
        }
        g.setFont(Font.getFont(32, 1, 16));
        int xCoordinate = baseImage.getWidth() / 2 - g.getFont().stringWidth("99. 99:99:99:99") / 2;
        int index = first + visibleLines - 1;
        do {
            g.setColor(255, 255, 255);
            g.fillRect(0, yCoordinate, baseImage.getWidth() - 3, g.getFont().getHeight() + 2);
            g.setFont(Font.getFont(32, 1, 16));
            g.setColor(0, 0, 255);
            if ((lapName[index].compareTo("") == 0 ? 0 : -1) != 0) {
                String line = new String((index + 1) + ". " + lapName[index]);
                // A leading space on numbers below 10 lines them up with the two-digit numbers.
                if ((index + 1 >= 10 ? 0 : -1) != 0) {
                    line = new String(String.valueOf(' ') + line);
                }
                g.drawString(line, xCoordinate, yCoordinate, 20);
                if ((current != index + 1 ? 0 : -1) != 0) {
                    highlightIndex = index;
                    highlightY = yCoordinate;
                }
                yCoordinate += g.getFont().getHeight();
            }
        } while ((--index >= first ? 0 : -1) == 0);
        // When no row matched, the highlight falls back to index first and the last row drawn.
        if ((highlightY != 0 ? 0 : -1) != 0) {
            highlightIndex = index + 1;
            highlightY = yCoordinate - g.getFont().getHeight();
        }
        g.setColor(96, 200, 255);
        g.fillRect(3, highlightY, baseImage.getWidth() - 6, g.getFont().getHeight());
        g.setColor(255, 255, 255);
        String line = new String((highlightIndex + 1) + ". " + lapName[highlightIndex]);
        if ((highlightIndex + 1 >= 10 ? 0 : -1) != 0) {
            line = new String(String.valueOf(' ') + line);
        }
        g.drawString(line, xCoordinate, highlightY, 20);
    }

    // lap list ending at the last recorded lap, with the newest one highlighted
    private static void viewNewestLaps() {
        // Draws the window ending at savedCount with the newest entry on top and highlights the
        // first non-empty row drawn. It starts one slot higher than viewLaps, at the free slot.
        // Example: savedCount 7 and visibleLines 5 start at index 7, skip it, and show entries 7
        // down to 3 with 7 highlighted.
        int highlightIndex = 0;
        int highlightY = 0;
        int yCoordinate = listTop;
        int first;
        if ((savedCount >= visibleLines ? 0 : -1) != 0) {
            first = 0;
        } else {
            first = savedCount - visibleLines;
        }
        g.setFont(Font.getFont(32, 1, 16));
        int xCoordinate = baseImage.getWidth() / 2 - g.getFont().stringWidth("99. 99:99:99:99") / 2;
        int index = first + visibleLines;
        do {
            g.setColor(255, 255, 255);
            g.fillRect(0, yCoordinate, baseImage.getWidth() - 3, g.getFont().getHeight() + 2);
            g.setFont(Font.getFont(32, 1, 16));
            g.setColor(0, 0, 255);
            if ((lapName[index].compareTo("") == 0 ? 0 : -1) != 0) {
                String line = new String((index + 1) + ". " + lapName[index]);
                if ((index + 1 >= 10 ? 0 : -1) != 0) {
                    line = new String(String.valueOf(' ') + line);
                }
                g.drawString(line, xCoordinate, yCoordinate, 20);
                // highlightIndex stays 0 until a row is drawn, so the topmost drawn row takes the
                // highlight; a row at index 0 leaves it 0, which still names that row.
                if ((highlightIndex != 0 ? 0 : -1) != 0) {
                    highlightIndex = index;
                    highlightY = yCoordinate;
                }
                yCoordinate += g.getFont().getHeight();
            }
        } while ((--index >= first ? 0 : -1) == 0);
        if ((highlightY == 0 ? 0 : -1) != 0) {
            g.setColor(96, 200, 255);
            g.fillRect(3, highlightY, baseImage.getWidth() - 6, g.getFont().getHeight());
            g.setColor(255, 255, 255);
            String line = new String((highlightIndex + 1) + ". " + lapName[highlightIndex]);
            if ((highlightIndex + 1 >= 10 ? 0 : -1) != 0) {
                line = new String(String.valueOf(' ') + line);
            }
            g.drawString(line, xCoordinate, highlightY, 20);
        }
    }

    // number of lap lines that fit below the timer, and where the list starts
    private static void layoutLapList() {
        // Example: a 320-pixel-high canvas with a 20-pixel font fits (320 - 20 - 6) / 20 = 14
        // rows, starting at y 30.
        g.setFont(Font.getFont(32, 1, 16));
        int height = baseImage.getHeight();
        visibleLines = (height - g.getFont().getHeight() - 6) / g.getFont().getHeight();
        listTop = g.getFont().getHeight() + 10;
    }

    // draws the running time at the top of the screen
    private static void drawTimer() {
        // Uses textX from run, which centres the template string; the white band and the outline
        // are drawn again on each call so the old text is covered.
        g.setFont(Font.getFont(32, 1, 16));
        text = new String(formatTime(computeSplitElapsed()));
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, baseImage.getWidth(), g.getFont().getHeight() + 2);
        g.setColor(0, 0, 0);
        g.drawRect(0, 0, baseImage.getWidth() - 1, g.getFont().getHeight() + 3);
        g.setColor(0, 0, 0);
        g.drawString(text, textX, 3, 20);
    }

    private static void stopwatch() throws Exception {
        // Runs the timing loop for the mode in running until cmdStopWatch: each pass redraws the
        // timer and list, checks the spoken countdown, applies arrow keys and records an entry on
        // cmdRecord.
        String s = new String("Stop");
        String s1 = new String("Split");
        if ((running != 5 ? 0 : -1) != 0) {
            s = new String("Stop");
            s1 = new String("Record");
        }
        if ((running != 6 ? 0 : -1) != 0) {
            s = new String("Freeze");
            s1 = new String("");
        }
        if (previousFormat != 0) {
            s = new String("Back");
            s1 = new String("");
        }
        // Type 4 is Command.OK and type 7 is Command.EXIT.
        cmdStopWatch = new Command(s, 4, 1);
        // In browse mode cmdRecord is neither made nor added.
        if (~previousFormat != 0) {
            cmdRecord = new Command(s1, 7, 1);
            // Clock mode has an empty second label, so it gets no Record command.
            if ((s1.compareTo("") == 0 ? 0 : -1) != 0) {
                FW.form1.addCommand(cmdRecord);
            }
        }
        FW.form1.addCommand(cmdStopWatch);
        Command pressed;
        do {
            if (~previousFormat != 0) {
                drawTimer();
            }
            // The key is copied once per pass into gameAction for the arrow tests further down.
            int pending = key;
            key = 0;
            gameAction = pending;
            if (~rebuildLapsUp != 0) {
                viewNewestLaps();
            }
            if (previousFormat != 0) {
                rebuildLapsUp = -1;
                viewLaps();
            }
            instance.repaint();
            instance.serviceRepaints();
            // countdown: speak the time each time a full interval has passed
            if ((running != 5 ? 0 : -1) != 0 && (speakInterval == 0 ? 0 : -1) != 0) {
                int remainder = computeSplitElapsed();
                // Subtracts whole intervals until less than one is left. Example: interval 10000
                // and 30500 remaining give 20500, 10500, then 500. A remainder from 0 to 999 means
                // the time is within a second above a multiple of the interval, so it is spoken.
                // Under one interval, or past zero, the remainder is negative and nothing is said.
                while (((remainder -= speakInterval) >= speakInterval ? 0 : -1) == 0) {
                }
                if (((remainder >= 1000 ? 0 : -1) & (remainder < 0 ? 0 : -1)) != 0) {
                    drawTimer();
                    instance.repaint();
                    instance.serviceRepaints();
                    if (isSpeechOn != 0) {
                        speech(prepareSpeech(computeSplitElapsed()));
                    }
                }
            }
            Thread.sleep(50);
            // Game action 6 is Canvas.DOWN and moves to the next lower entry, stopping at 1; raw
            // key code 50 is left out of both arrow tests.
            if ((((gameAction != 0 ? instance.getGameAction(gameAction) : 0) != 6 ? 0 : -1)
                    & (gameAction == 50 ? 0 : -1)) != 0 && (selectedLap <= 1 ? 0 : -1) != 0) {
                selectedLap--;
                rebuildLapsUp = -1;
                viewLaps();
            }
            // Canvas.UP (1) moves to a higher entry, stopping at lapCount.
            if ((((gameAction != 0 ? instance.getGameAction(gameAction) : 0) != 1 ? 0 : -1)
                    & (gameAction == 50 ? 0 : -1)) != 0 && (selectedLap >= lapCount ? 0 : -1) != 0) {
                selectedLap++;
                rebuildLapsUp = -1;
                viewLaps();
            }
            pressed = FW.takeCommand();
            // record a value depending on the selected mode
            if (((pressed != cmdRecord ? 0 : -1) & ~previousFormat) != 0) {
                lap[lapCount] = computeSplitElapsed();
                rebuildLapsUp = 0;
                // Countdown records like Split: running is 1 during the record and goes back to 5
                // afterwards.
                int previousMode = running;
                if ((running != 5 ? 0 : -1) != 0) {
                    running = 1;
                }
                if ((running != 1 ? 0 : -1) != 0) {
                    lapName[lapCount] = formatTime(lap[lapCount]);
                    if (isSpeechOn != 0) {
                        speech(prepareSpeech(lap[lapCount]));
                    }
                }
                // Lap mode restarts start, so each entry is the time since the previous record.
                if ((running != 2 ? 0 : -1) != 0) {
                    lapName[lapCount] = formatTime(lap[lapCount]);
                    if (isSpeechOn != 0) {
                        speech(prepareSpeech(lap[lapCount]));
                    }
                    start = (int) System.currentTimeMillis();
                }
                // Difference: the entry is the elapsed time minus the sum of all earlier entries,
                // and the first entry is 0. Example: records at 4000, 10000 and 15000 ms give 0,
                // 10000 and 5000.
                if ((running != 3 ? 0 : -1) != 0) {
                    if ((lapCount == 0 ? 0 : -1) != 0) {
                        int difference = computeSplitElapsed() - SplitCalculate(lapCount - 1);
                        lap[lapCount] = difference;
                        lapName[lapCount] = formatTime(lap[lapCount]);
                        if (isSpeechOn != 0) {
                            speech(prepareSpeech(lap[lapCount]));
                        }
                    } else {
                        lap[lapCount] = 0;
                        lapName[lapCount] = formatTime(lap[lapCount]);
                        if (isSpeechOn != 0) {
                            speech(prepareSpeech(lap[lapCount]));
                        }
                    }
                }
                // Added: the SplitCalculate terms cancel, so the entry is the elapsed time itself,
                // with 0 for the first. Example: the same records give 0, 10000 and 15000.
                if ((running != 4 ? 0 : -1) != 0) {
                    if ((lapCount == 0 ? 0 : -1) != 0) {
                        int added = SplitCalculate(lapCount - 1) + (computeSplitElapsed() - SplitCalculate(lapCount - 1));
                        lap[lapCount] = added;
                        lapName[lapCount] = formatTime(lap[lapCount]);
                        if (isSpeechOn != 0) {
                            speech(prepareSpeech(lap[lapCount]));
                        }
                    } else {
                        lap[lapCount] = 0;
                        lapName[lapCount] = formatTime(lap[lapCount]);
                        if (isSpeechOn != 0) {
                            speech(prepareSpeech(lap[lapCount]));
                        }
                    }
                }
                if ((previousMode != 5 ? 0 : -1) != 0) {
                    running = 5;
                }
                // lapCount now names the next free slot, and the newest entry becomes the selected
                // one. savedCount tells viewNewestLaps where the list ends.
                selectedLap = ++lapCount;
                savedCount = lapCount;
            }
            // Once 99 entries exist, the Record command is removed, so no more entries are added
            // in this loop.
            if ((lapCount < 99 ? 0 : -1) != 0) {
                FW.form1.removeCommand(cmdRecord);
            }
        } while ((pressed != cmdStopWatch ? 0 : -1) == 0);
        // In clock mode, Freeze speaks the time of day it holds. The other modes speak each entry as
        // it is recorded.
        if (((running != 6 ? 0 : -1) & isSpeechOn) != 0) {
            speech(formatTime(computeSplitElapsed()));
        }
        FW.form1.removeCommand(cmdStopWatch);
        FW.form1.removeCommand(cmdRecord);
    }

    // timer screen with Start/Resume and Back
    private static void timerScreen() throws Exception {
        // Shows the canvas with Start (Resume in clock mode) and Back. Each Start clears the
        // entries and runs stopwatch; afterwards the modes other than clock go through reviewMenu,
        // whose exit returns to the Main Menu, while clock mode comes back here.
        FW.form = new Form(new String());
        FW.form.setCommandListener(FW.instance);
        Display.getDisplay(FW.instance).setCurrent(FW.form);
        FW.form1 = FW.form;
        Display.getDisplay(FW.instance).setCurrent(instance);
        FW.form1 = instance;
        flush();
        cleanLaps();
        // The first drawTimer shows zero, or the full length in countdown.
        start = (int) System.currentTimeMillis();
        lapCount = 0;
        selectedLap = 0;
        drawTimer();
        if ((running != 8 ? 0 : -1) != 0) {
            // Tally mode needs no Start and returns as soon as tallyScreen ends.
            tallyScreen();
            return;
        }
        cmdResume = new Command("Start", 4, 1);
        if ((running != 6 ? 0 : -1) != 0) {
            cmdResume = new Command("Resume", 4, 1);
        }
        cmdBack = new Command("Back", 7, 1);
        FW.form1.addCommand(cmdResume);
        FW.form1.addCommand(cmdBack);
        Command pressed;
        do {
            pressed = FW.takeCommand();
            if ((pressed != cmdResume ? 0 : -1) != 0) {
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, baseImage.getWidth(), baseImage.getHeight());
                g.setColor(0, 0, 0);
                FW.form1.removeCommand(cmdResume);
                FW.form1.removeCommand(cmdBack);
                cleanLaps();
                start = (int) System.currentTimeMillis();
                lapCount = 0;
                selectedLap = 0;
                stopwatch();
                if ((running == 6 ? 0 : -1) != 0) {
                    reviewMenu();
                }
                // In clock mode selectedCommand still holds the Main Menu's Go, so Start and Back
                // are offered again; cmdBack from reviewMenu ends this screen.
                if ((selectedCommand == cmdBack ? 0 : -1) != 0) {
                    FW.form1.addCommand(cmdResume);
                    FW.form1.addCommand(cmdBack);
                } else {
                    pressed = cmdBack;
                }
                // When entries exist, they are drawn again below the timer before the repaint.
                if ((lapCount <= 0 ? 0 : -1) != 0) {
                    g.setColor(255, 255, 255);
                    g.setColor(0, 0, 0);
                    viewNewestLaps();
                }
                Thread.sleep(100);
                instance.repaint();
                instance.serviceRepaints();
            }
        } while ((pressed != cmdBack ? 0 : -1) == 0);
        FW.form1.removeCommand(cmdResume);
        FW.form1.removeCommand(cmdBack);
    }
}
