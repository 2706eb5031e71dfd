/*
 * Checks that Exit from the Main Menu ends the MIDlet and writes back to its record store the file
 * list it loaded.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.jupiter.api.Test;

/** Exit ends the MIDlet, so it runs in a JVM of its own. */
class ExitTest {
    @Test
    void exitWritesTheFileListBackAndEnds() throws Exception {
        Phone.start();
        // The name store is deleted after the File Menu has read it, so the three records found at
        // the end can only come from the write made at Exit.
        Phone.store("Timewarp_filenames", "2", "A", "B");
        FilesTest.fileMenu();
        Phone.press("Exit");
        Phone.screen("Main Menu");
        RecordStore.deleteRecordStore("Timewarp_filenames");
        Phone.press("Exit");
        long end = System.currentTimeMillis() + 10000;
        while (FW.instance != null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(null, FW.instance);
        assertEquals("2 A B", Phone.record("Timewarp_filenames", 1) + " " + Phone.record("Timewarp_filenames", 2) + " "
                + Phone.record("Timewarp_filenames", 3));
    }
}
