/*
 * Checks that StreamManager packs typed, named values into one byte array and loads them back.
 * getIO gives a shared instance, so each test calls ReSet first; after packing, ReSet empties it
 * again before loadData restores the entries.
 */
package myFun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StreamManagerTest {

    @Test
    public void valuesPackedAreReadBackByType() {
        StreamManager io = StreamManager.getIO();
        io.ReSet();
        io.putData("stage", 12, StreamManager.DATA_TYPE_INTEGER);
        io.putData("name", "slot", StreamManager.DATA_TYPE_STRING);
        io.putData("sound", Boolean.TRUE, StreamManager.DATA_TYPE_BOOLEAN);
        io.putData("gold", (short) 300, StreamManager.DATA_TYPE_SHORT);
        io.putData("heroes", new short[] {1, 0, 2}, StreamManager.DATA_TYPE_SHORT_ARRAY);
        io.putData("levels", new int[][] {{1, 2}, {3}}, StreamManager.DATA_TYPE_DARRAY);
        byte[] packed = io.packToByteArray();

        io.ReSet();
        // ReSet must drop stored values, so stage reads null before the load.
        assertNull(io.getData("stage"));
        io.loadData(packed);
        assertEquals(12, io.getData("stage"));
        assertEquals("slot", io.getData("name"));
        assertEquals(Boolean.TRUE, io.getData("sound"));
        // The short is boxed as a Short for comparison, since an Integer 300 wouldn't equal the
        // Short that comes back.
        assertEquals((short) 300, io.getData("gold"));
        assertArrayEquals(new short[] {1, 0, 2}, (short[]) io.getData("heroes"));
        // The two-dimensional array keeps its ragged rows, of lengths 2 and 1.
        int[][] levels = (int[][]) io.getData("levels");
        assertArrayEquals(new int[] {1, 2}, levels[0]);
        assertArrayEquals(new int[] {3}, levels[1]);
    }

    @Test
    public void imageEntryIsPackedWithItsBytes() {
        StreamManager io = StreamManager.getIO();
        io.ReSet();
        // The image entry comes first, so the integer after it is read back correctly only if the
        // image's length is packed with its bytes.
        io.putData("icon", new byte[] {7, 8, 9}, StreamManager.DATA_TYPE_IMAGE);
        io.putData("stage", 12, StreamManager.DATA_TYPE_INTEGER);
        byte[] packed = io.packToByteArray();

        io.ReSet();
        io.loadData(packed);
        assertArrayEquals(new byte[] {7, 8, 9}, (byte[]) io.getData("icon"));
        assertEquals(12, io.getData("stage"));
    }
}
