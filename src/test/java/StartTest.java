import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startReachesTheMainMenu() throws Exception {
        Phone.start();
        assertEquals(Arrays.asList("StopWatch", "Countdown", "Clock", "Hand Tally", "Speech Off", "Register", "Help",
                "About", "Exit"), Phone.rows());
        assertEquals(Arrays.asList("Go", "Exit"), Phone.commands());
    }
}
