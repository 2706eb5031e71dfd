import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BackCommandTest {
    /** Highlights the row, presses the menu's Back or Exit command and waits for the screen its Back row leads to. */
    static void back(String row, String command, String title) throws Exception {
        Phone.choose(row, command);
        Phone.screen(title);
    }

    @Test
    void eachMenusBackCommandDoesWhatItsBackRowDoes() throws Exception {
        Phone.start();
        StopwatchTest.stop("Split");
        Phone.go("Statistics", "Statistics Menu");
        back("All", "Exit", "Review Menu");
        back("Save All Data", "Exit", "Main Menu");
        Phone.go("Countdown", "Countdown Menu");
        back("Start", "Back", "Main Menu");
        Phone.go("Countdown", "Countdown Menu");
        Phone.go("Speech Off", "Speak every:");
        back("Hours: 0", "Back", "Main Menu");
        Phone.go("StopWatch", "Stopwatch Menu");
        back("Speech Off", "Back", "Main Menu");
        assertTrue(Phone.rows().contains("Speech Off"), Phone.rows().toString());
    }
}
