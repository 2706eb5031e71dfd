/*
 * Checks the Review Data canvas and the Statistics Menu. The highlighted lap row is found from
 * pixels and must move with the Down and Up keys. Each statistics row must show its lines for a
 * file whose laps are known.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReviewTest {
    @BeforeEach
    void mainMenu() throws Exception {
        Phone.start();
    }

    /** Waits until the highlight stands at another y than from; a read while the list is redrawn (-1) is passed over. */
    static int movedHighlight(int from) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        int y;
        // -1 counts as no move, so a read made mid-redraw is skipped; after five seconds the last
        // read is returned as it is.
        while (((y = Phone.highlight()) == from || y == -1) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return y;
    }

    @Test
    void reviewDataHighlightsTheSelectedEntry() throws Exception {
        StopwatchTest.stop("Split");
        Phone.go("Review Data", null);
        assertEquals(Arrays.asList("Back"), Phone.commands());
        // The highlight first appears on the newest entry; Down moves it to an earlier entry at
        // another y, and Up brings it back to the same y.
        int newest = movedHighlight(-1);
        assertTrue(newest > 0);
        Phone.key(Canvas.DOWN);
        int earlier = movedHighlight(newest);
        assertNotEquals(newest, earlier);
        Phone.key(Canvas.UP);
        assertEquals(newest, movedHighlight(earlier));
        Phone.press("Back");
        Phone.screen("Review Menu");
        Phone.go("Back", "Main Menu");
    }

    @Test
    void eachStatisticsRowShowsItsLines() throws Exception {
        Phone.store("Timewarp_filenames", "1", "Stats");
        Phone.store("datastats", "3", "<start>1000,2000,3000<end>");
        FilesTest.fileMenu();
        Phone.choose("Stats", "Open");
        Phone.screen("Review Menu");
        Phone.choose("Statistics", "Go");
        // The laps 1000, 2000 and 3000 ms have a mean of 2000 ms; All shows the mean, variance and
        // deviation lines that the other rows each show on their own.
        String[][] rows = {{"All", "Mean: 00:00:02:00\nVariance: 00:00:01:41\nStandard deviation: 00:00:00:03\n"},
            {"Standard deviation", "Standard deviation: 00:00:00:03\n"}, {"Variance", "Variance: 00:00:01:41\n"},
            {"Average", "Mean: 00:00:02:00\n"}};
        for (String[] row : rows) {
            Phone.screen("Statistics Menu");
            Phone.go(row[0], "Timewarp: Statistics");
            assertEquals(row[1], Phone.text());
            Phone.press("OK");
        }
        Phone.screen("Statistics Menu");
        Phone.go("Back", "Review Menu");
        Phone.go("Back", "Main Menu");
    }
}
