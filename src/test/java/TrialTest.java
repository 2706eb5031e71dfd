/*
 * Rewrites the trial store so its start day lies 20 days back with a 14-day span. It then checks
 * that the trial counts as expired: an alert appears, the Main Menu shrinks to four rows, and Exit
 * ends the MIDlet.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

/** The expired trial ends the MIDlet, so it runs in a JVM of its own. */
class TrialTest {
    @Test
    void expiredTrialOffersOnlyRegisterHelpAboutExitThenEnds() throws Exception {
        Phone.start();
        Phone.go("Clock", null);
        // A start day below 1 wraps by adding 365: on day 10, 10 - 20 + 365 = 355.
        int start = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 20;
        Phone.store("Timewarp_calc$##", "0", "" + (start < 1 ? start + 365 : start), "" + (start + 14));
        // loadState rereads the store at once, and the expiry shows on leaving the Clock.
        TrialRegistry.loadState();
        Phone.press("Back");
        Phone.screen("Alert: Trial has expired, please registered Timewarp.");
        Phone.press("Ok");
        Phone.screen("Main Menu");
        assertEquals(Arrays.asList("Register", "Help", "About", "Exit"), Phone.rows());
        Phone.choose("Exit", "Go");
        long end = System.currentTimeMillis() + 10000;
        while (FW.instance != null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(null, FW.instance);
        // After Exit, the store's first record still reads 0.
        assertEquals("0", Phone.record("Timewarp_calc$##", 1));
    }
}
