/*
 * Drives the stopwatch through three helpers. stop runs three splits 400 ms apart, and save stores
 * the run under a name and reads the laps back from its data store. record does both and returns
 * to the Main Menu. The tests check each mode's rule for the recorded times, rising splits after a
 * countdown has been started, the 99-entry limit, and the speech toggle.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StopwatchTest {
    @BeforeEach
    void mainMenu() throws Exception {
        Phone.start();
    }

    /** Main Menu > StopWatch > mode > Go; Start; three splits 400 ms apart; Stop, to the Review Menu. */
    static void stop(String mode) throws Exception {
        Phone.go("StopWatch", "Stopwatch Menu");
        Phone.go(mode, null);
        assertEquals(Arrays.asList("Start", "Back"), Phone.commands());
        Phone.press("Start");
        for (int i = 0; i < 3; i++) {
            Thread.sleep(400);
            Phone.press("Split");
        }
        Phone.press("Stop");
        Phone.screen("Review Menu");
    }

    /** Review Menu > Save All Data under this name (an empty one is asked again); gives the laps saved. */
    static int[] save(String file) throws Exception {
        Phone.go("Save All Data", "TimeWarp: Save Filename");
        // An empty name keeps the filename form open, so the real name is typed into that same
        // form.
        Phone.enter("");
        Phone.enter(file);
        Phone.screen("Review Menu");
        String data = Phone.record("data" + file.toLowerCase(), 2);
        // The record reads <start>, the laps joined by commas, then <end>; cutting 7 characters
        // from the front and 5 from the end leaves the list, so <start>400,800<end> gives 400 and
        // 800.
        return Arrays.stream(data.substring(7, data.length() - 5).split(",")).mapToInt(Integer::parseInt).toArray();
    }

    static int[] record(String mode, String file) throws Exception {
        stop(mode);
        int[] laps = save(file);
        Phone.go("Back", "Main Menu");
        return laps;
    }

    @Test
    void eachModeRecordsByItsRule() throws Exception {
        // Split gives times since the start, each at least 400 ms after the one before.
        int[] split = record("Split", "mSplit");
        assertTrue(split[0] >= 400 && split[1] - split[0] >= 400 && split[2] - split[1] >= 400, Arrays.toString(split));
        // Lap gives each interval on its own, each between 400 and 800 ms.
        int[] lap = record("Lap", "mLap");
        for (int i = 0; i < 3; i++) {
            assertTrue(lap[i] >= 400 && lap[i] < 800, Arrays.toString(lap));
        }
        // Difference starts at 0, and the assertion wants at least 800 ms in the second entry and
        // a single interval in the third.
        int[] difference = record("Difference", "mDiff");
        assertEquals(0, difference[0]);
        assertTrue(difference[1] >= 800 && difference[2] >= 400 && difference[2] < 800, Arrays.toString(difference));
        // Added also starts at 0, and its third entry exceeds the second by at least one interval.
        int[] added = record("Added", "mAdded");
        assertEquals(0, added[0]);
        assertTrue(added[1] >= 800 && added[2] - added[1] >= 400, Arrays.toString(added));

        // Clear keeps the Stopwatch Menu open.
        Phone.go("StopWatch", "Stopwatch Menu");
        Phone.go("Clear", "Stopwatch Menu");
        Phone.go("Back", "Main Menu");
    }

    @Test
    void splitAfterCountdownCountsUp() throws Exception {
        Phone.go("Countdown", "Countdown Menu");
        // An 8 s countdown is started and left with Back; a stopwatch run afterwards must still
        // give rising split times.
        Phone.go("Seconds: 0", "Seconds: ");
        Phone.enter("8");
        Phone.screen("Countdown Menu");
        Phone.go("Start", null);
        Phone.press("Back");
        Phone.screen("Main Menu");
        int[] split = record("Split", "afterCountdown");
        assertTrue(split[0] < split[1] && split[1] < split[2], Arrays.toString(split));
    }

    @Test
    void recordCommandLeavesAt99Entries() throws Exception {
        Phone.go("StopWatch", "Stopwatch Menu");
        Phone.go("Split", null);
        Phone.press("Start");
        // After 98 splits both commands remain; the 99th split takes Split off and leaves only
        // Stop, and the 200 ms sleep allows for that change.
        for (int i = 0; i < 98; i++) {
            Phone.press("Split");
        }
        assertEquals(Arrays.asList("Split", "Stop"), Phone.commands());
        Phone.press("Split");
        Thread.sleep(200);
        assertEquals(Arrays.asList("Stop"), Phone.commands());
        Phone.press("Stop");
        Phone.screen("Review Menu");
        Phone.go("Back", "Main Menu");
    }

    @Test
    void speechFlipsAndSpokenSplitsGoOn() throws Exception {
        // Speech Off flips in place: the Main Menu stays and its row becomes Speech On, and
        // choosing it again restores Speech Off.
        Phone.go("Speech Off", "Main Menu");
        int[] spoken = record("Split", "spoken");
        assertTrue(spoken[0] < spoken[1] && spoken[1] < spoken[2], Arrays.toString(spoken));
        Phone.go("Speech On", "Main Menu");
        assertTrue(Phone.rows().contains("Speech Off"));
    }
}
