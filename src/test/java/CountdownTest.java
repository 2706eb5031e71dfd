/*
 * Drives the Countdown Menu: setting a field, running a countdown and saving the remaining times
 * it records, turning speech on with an interval, and entering out-of-range or zero times. A field
 * is set by choosing the row that starts with its label and typing into the form that opens.
 * Phone.start launches the MIDlet only once per JVM, so each test begins at the Main Menu it
 * shares with the other tests. Each test also goes Back there before ending.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CountdownTest {
    @BeforeEach
    void countdownMenu() throws Exception {
        Phone.start();
        Phone.go("Countdown", "Countdown Menu");
    }

    /** Countdown Menu > row starting with name > Go; enters the value there. */
    static void set(String name, String value) throws Exception {
        // Rows show the label followed by the current value, as in Minutes: 60, so the row is
        // found by its prefix.
        for (String row : Phone.rows()) {
            if (row.startsWith(name)) {
                Phone.choose(row, "Go");
            }
        }
        Phone.screen(name);
        Phone.enter(value);
    }

    @Test
    void countsDownAndRecordsTheRemainingTime() throws Exception {
        set("Seconds: ", "5");
        Phone.screen("Countdown Menu");
        // A null title waits for the canvas; the countdown only runs once the canvas's own Start
        // command is pressed.
        Phone.go("Start", null);
        Phone.press("Start");
        // The two Records are taken 500 ms apart on a 5000 ms count, so the first must be just
        // under 5000 and the second at least 500 lower.
        Phone.press("Record");
        Thread.sleep(500);
        Phone.press("Record");
        Phone.press("Stop");
        Phone.screen("Review Menu");
        int[] laps = StopwatchTest.save("countdown");
        assertTrue(laps[0] <= 5000 && laps[0] > 4500 && laps[1] <= laps[0] - 500, Arrays.toString(laps));
        Phone.go("Back", "Main Menu");
    }

    @Test
    void speechOnSetsTheSpokenInterval() throws Exception {
        Phone.go("Speech Off", "Speak every:");
        set("Seconds: ", "2");
        Phone.screen("Speak every:");
        assertTrue(Phone.rows().contains("Speak every: 0:0:2"));
        Phone.go("Back", "Main Menu");
        Phone.go("Countdown", "Countdown Menu");
        assertTrue(Phone.rows().containsAll(Arrays.asList("Speech On", "Speak every: 0:0:2")), Phone.rows().toString());
        // Under one interval, and past zero, nothing is spoken, so the timer is drawn anew on every pass.
        set("Seconds: ", "1");
        Phone.screen("Countdown Menu");
        Phone.go("Start", null);
        Phone.press("Start");
        // Every 150 ms the top 20 pixel rows of the canvas are read; a band equal to the previous
        // one means the drawn time did not change.
        int w = TimewarpCanvas.baseImage.getWidth();
        int[] before = new int[w * 20];
        for (int look = 0; look < 12; look++) {
            Thread.sleep(150);
            int[] band = new int[w * 20];
            TimewarpCanvas.baseImage.getRGB(band, 0, w, 0, 0, w, 20);
            assertFalse(Arrays.equals(before, band), "the timer stood still at look " + look);
            before = band;
        }
        Phone.press("Stop");
        Phone.screen("Review Menu");
        Phone.go("Back", "Main Menu");
        Phone.go("Countdown", "Countdown Menu");
        // Choosing Speech On again stays on the Countdown Menu and puts speech back to off for the
        // tests that follow.
        Phone.go("Speech On", "Countdown Menu");
        Phone.go("Back", "Main Menu");
    }

    @Test
    void outOfRangeTimesAreAskedAgainAndZeroIsRefused() throws Exception {
        set("Minutes: ", "61");
        // 61 minutes is refused: the title is still Minutes:, so the same form takes 60 next.
        assertEquals("Minutes: ", Phone.title());
        Phone.enter("60");
        Phone.screen("Countdown Menu");
        assertTrue(Phone.rows().contains("Minutes: 60"));
        set("Minutes: ", "0");
        Phone.screen("Countdown Menu");
        set("Seconds: ", "0");
        Phone.screen("Countdown Menu");
        // With minutes and seconds at zero, Start brings up this Alert instead of the canvas.
        Phone.go("Start", "Alert: Start time must be greater than 0");
        Phone.press("Ok");
        Phone.screen("Countdown Menu");
        Phone.go("Back", "Main Menu");
    }
}
