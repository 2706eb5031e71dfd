/*
 * Presses each menu's Back or Exit command while some other row is selected, and checks that it
 * lands where that menu's own Back row would. The final assertion holds only if neither Back from
 * the Speak every: screen nor Back on the Stopwatch Menu's Speech Off row turned speech on.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BackCommandTest {
    @Test
    void eachMenusBackCommandDoesWhatItsBackRowDoes() throws Exception {
        Phone.start();
        StopwatchTest.stop("Split");
        Phone.go("Statistics", "Statistics Menu");
        Phone.go("All", "Exit", "Review Menu");
        Phone.go("Save All Data", "Exit", "Main Menu");
        Phone.go("Countdown", "Countdown Menu");
        Phone.go("Start", "Back", "Main Menu");
        Phone.go("Countdown", "Countdown Menu");
        Phone.go("Speech Off", "Speak every:");
        Phone.go("Hours: 0", "Back", "Main Menu");
        Phone.go("StopWatch", "Stopwatch Menu");
        Phone.go("Speech Off", "Back", "Main Menu");
        assertTrue(Phone.rows().contains("Speech Off"), Phone.rows().toString());
    }
}
