/*
 * Tests the File Menu over record stores written directly. A name store holds the count in its
 * first record and one name in each record after that. Each name has a data store called data plus
 * the lower-cased name, with a count record and then a laps record. The tests cover listing,
 * opening, a listed name without data, the statistics of a loaded file, and deleting. Deleting
 * keeps the remaining names in order, and deleting the last name returns to a Main Menu without
 * Load Results.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FilesTest {
    @BeforeEach
    void mainMenu() throws Exception {
        Phone.start();
    }

    /** Opens the File Menu from a Main Menu built anew, as at a later start. */
    static void fileMenu() throws Exception {
        // Visiting the Clock and going Back gives a Main Menu that reflects stores a test has just
        // written.
        Phone.go("Clock", null);
        Phone.press("Back");
        Phone.screen("Main Menu");
        Phone.go("Load Results", "File Menu");
    }

    static void delete(String name, String answer) throws Exception {
        Phone.choose(name, "Delete");
        Phone.screen("Alert: Delete \"" + name + "\" ?");
        Phone.press(answer);
    }

    @Test
    void savedResultsAreListedAndKeepTheirLaps() throws Exception {
        int[] laps = StopwatchTest.record("Split", "Heat1");
        assertEquals(3, laps.length);
        // The data store's first record holds the lap count: 3 for the three splits.
        assertEquals("3", Phone.record("dataheat1", 1));
        Phone.go("Load Results", "File Menu");
        assertTrue(Phone.rows().contains("Heat1"));
        Phone.press("Exit");
        Phone.screen("Main Menu");
    }

    @Test
    void openLoadsTheLapsAsMillisecondsEvenAfterTheClock() throws Exception {
        Phone.store("Timewarp_filenames", "3", "Gone", "Clocked", "One");
        Phone.store("dataclocked", "3", "<start>1000,1200,1030<end>");
        Phone.store("dataone", "1", "<start>1000<end>");
        fileMenu();
        // Gone is listed but has no data store, so Open raises an alert and returns to the File
        // Menu.
        Phone.choose("Gone", "Open");
        Phone.screen("Alert: File gone does not exist.");
        Phone.press("Ok");
        Phone.screen("File Menu");
        Phone.choose("Clocked", "Open");
        Phone.screen("Review Menu");
        Phone.go("Statistics", "Statistics Menu");
        Phone.go("Average", "Timewarp: Statistics");
        // The laps 1000, 1200 and 1030 ms sum to 3230, a mean of about 1077 ms, shown here as
        // 00:00:01:07.
        assertEquals("Mean: 00:00:01:07\n", Phone.text());
        Phone.press("OK");
        Phone.screen("Statistics Menu");
        Phone.go("Back", "Review Menu");
        // Review Data shows the file's entries alone: no free slot, and none of a file opened before.
        assertEquals(3, reviewRows());
        Phone.go("Back", "Main Menu");
        Phone.go("Load Results", "File Menu");
        Phone.choose("One", "Open");
        Phone.screen("Review Menu");
        assertEquals(1, reviewRows());
        Phone.go("Back", "Main Menu");
    }

    /** Review Menu > Review Data: the rows it shows, then Back to the Review Menu. */
    static int reviewRows() throws Exception {
        // Review Data is a canvas, not a List, so its rows are counted from the drawn pixels.
        Phone.go("Review Data", null);
        int rows = Phone.lapRows();
        Phone.press("Back");
        Phone.screen("Review Menu");
        return rows;
    }

    @Test
    void deletingLeavesTheOtherNamesInOrder() throws Exception {
        Phone.store("Timewarp_filenames", "5", "F1", "F2", "F3", "F4", "F5");
        for (int i = 1; i <= 5; i++) {
            Phone.store("dataf" + i, "0", "<start>1000<end>");
        }
        fileMenu();
        // Answering No leaves all five names.
        delete("F1", "No");
        Phone.screen("File Menu");
        assertEquals(Arrays.asList("F1", "F2", "F3", "F4", "F5"), Phone.rows());
        delete("F1", "Yes");
        Phone.screen("File Menu");
        assertEquals(Arrays.asList("F2", "F3", "F4", "F5"), Phone.rows());
        // Deleting F4 from the middle keeps F2, F3 and F5 in order, and that shortened list is
        // still there after leaving and reopening the menu.
        delete("F4", "Yes");
        Phone.screen("File Menu");
        assertEquals(Arrays.asList("F2", "F3", "F5"), Phone.rows());
        Phone.press("Exit");
        Phone.screen("Main Menu");

        fileMenu();
        assertEquals(Arrays.asList("F2", "F3", "F5"), Phone.rows());
        Phone.press("Exit");
        Phone.screen("Main Menu");
        // A name saved afterwards is added after the remaining ones.
        StopwatchTest.record("Split", "F6");
        fileMenu();
        assertEquals(Arrays.asList("F2", "F3", "F5", "F6"), Phone.rows());
        for (String name : new String[] {"F2", "F3", "F5"}) {
            delete(name, "Yes");
            Phone.screen("File Menu");
        }
        // Deleting the only remaining name goes straight to the Main Menu, whose rows then equal
        // MAIN_MENU, without Load Results.
        delete("F6", "Yes");
        Phone.screen("Main Menu");
        assertEquals(ScreensTest.MAIN_MENU, Phone.rows());
    }
}
