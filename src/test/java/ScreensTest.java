/*
 * Checks the Main Menu and the screens it leads to. The Hand Tally and Clock canvases are judged
 * from their drawn top band. The Register form refuses a wrong code, and every Help page opens.
 * MAIN_MENU lists the rows shown with no saved files and speech off, and other test classes
 * compare against it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreensTest {
    static final java.util.List<String> MAIN_MENU = Arrays.asList("StopWatch", "Countdown", "Clock", "Hand Tally",
            "Speech Off", "Register", "Help", "About", "Exit");

    @BeforeEach
    void mainMenu() throws Exception {
        Phone.start();
    }

    @Test
    void startShowsTheMainMenu() throws Exception {
        assertEquals(MAIN_MENU, Phone.rows());
        assertEquals(Arrays.asList("Go", "Exit"), Phone.commands());
    }

    @Test
    void everyGoPressIsActedOnOnce() throws Exception {
        // The round trip runs twenty times, and each time waits for the canvas and then the Main
        // Menu before the next press.
        for (int i = 0; i < 20; i++) {
            Phone.go("Hand Tally", null);
            Phone.press("back");
            Phone.screen("Main Menu");
        }
    }

    @Test
    void handTallyCountsEachPress() throws Exception {
        Phone.go("Hand Tally", null);
        // After twelve COUNT presses the band must show the digits spaced as 0 0 0 0 0 1 2.
        for (int i = 0; i < 12; i++) {
            Phone.press("COUNT");
        }
        Phone.showing(" 0 0 0 0 0 1 2 ");
        Phone.press("back");
        Phone.screen("Main Menu");
    }

    /**
     * Formats a time of day as two-digit hours, minutes and seconds followed by :00, the form the
     * clock band is compared with.
     */
    static String clock(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return String.format("%02d:%02d:%02d:00", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                c.get(Calendar.SECOND));
    }

    @Test
    void clockShowsTheTimeOfDayUntilFrozen() throws Exception {
        Phone.go("Clock", null);
        Phone.press("Resume");
        Thread.sleep(200);
        // showing waits until the band matches, so by then the clock may have moved on to the next
        // second.
        long now = System.currentTimeMillis();
        Phone.showing(clock(now), clock(now + 1000));
        Phone.press("Freeze");
        // After Freeze, the held time was drawn just before now, so it is this second or the one
        // before.
        now = System.currentTimeMillis();
        String held = Phone.showing(clock(now), clock(now - 1000));
        // Sleeping 1.5 s would move a running clock past the held second, so the band still
        // matching proves the clock is frozen.
        Thread.sleep(1500);
        assertTrue(Phone.shows(held));
        assertEquals(Arrays.asList("Resume", "Back"), Phone.commands());
        Phone.press("Back");
        Phone.screen("Main Menu");
    }

    @Test
    void registerRefusesAWrongCode() throws Exception {
        Phone.go("Register", "Trial");
        // The trial form shows 14 days remaining here.
        assertEquals("You have 14 days remaining in your trial.\n", Phone.text());
        // The wrong code is answered on a separate screen, and OK there returns to the Trial form.
        Phone.enter("12345", "Done");
        Phone.screen("Timewarp: Trial");
        assertEquals("Code is incorrect\n", Phone.text());
        Phone.press("OK");
        Phone.screen("Trial");
        Phone.press("Back");
        Phone.screen("Main Menu");
    }

    @Test
    void everyHelpPageOpens() throws Exception {
        // Each entry holds the Help Menu row, the title that follows Help:, and the start of the
        // page text; the File Menu row opens a page titled Scoring.
        String[][] pages = {{"Overview", "Overview", "Thanks for using Timewarp"}, {"Stopwatch", "Stopwatch", "Split:"},
            {"Stopwatch Screen", "Stopwatch Screen", "The Stopwatch Screen:"}, {"Countdown", "Countdown", "Hours:"},
            {"Clock", "Clock Screen", "The Clock Screen:"}, {"Hand Tally Screen", "Tally Screen", "The Tally Screen:"},
            {"Review Menu", "Review Menu", "Save All Data:"}, {"File Menu", "Scoring", "Open:"},
            {"Statistics Menu", "Statistics Menu", "All:"}, {"Registration", "Registration", "If the program"},
            {"About", "About", "About:"}};
        Phone.choose("Help", "Go");
        for (String[] page : pages) {
            Phone.screen("Timewarp: Help Menu");
            Phone.go(page[0], "Help: " + page[1]);
            assertTrue(Phone.text().startsWith(page[2]), page[0] + ": " + Phone.text());
            Phone.press("Back");
        }
        Phone.screen("Timewarp: Help Menu");
        Phone.press("Exit");
        Phone.screen("Main Menu");
    }

    @Test
    void aboutOpensItsPage() throws Exception {
        Phone.go("About", "Help: About");
        assertTrue(Phone.text().contains("Thank you for"));
        Phone.press("Back");
        Phone.screen("Main Menu");
    }
}
