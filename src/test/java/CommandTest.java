import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CommandTest {
    @Test
    void everyGoPressIsActedOnOnce() throws Exception {
        Phone.start();
        for (int i = 0; i < 20; i++) {
            Phone.choose("Hand Tally", "Go");
            Phone.screen(null);
            Phone.press("back");
            Phone.screen("Main Menu");
        }
        assertEquals("Main Menu", Phone.title());
    }
}
