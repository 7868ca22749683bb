/*
 * Tests SaveLoad, a singleton that keeps its save mode and path. Each case gets a fresh singleton
 * because the @After method clears its static instance field by reflection. The cases cover SQL
 * saving, the path used when external storage is missing, and PNG screenshots written over an
 * existing file.
 */
package myFun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Environment;

import com.zenvetix.andengine.GameDriver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SaveLoadTest {

    /** SQL mode and the path stay in the singleton, so each case leaves a fresh one behind. */
    @After
    public void dropSaveLoad() throws Exception {
        Field instance = SaveLoad.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void sqlModeLoadsTheLatestSave() {
        // Made only so the game is running before SaveLoad is used.
        new GameDriver();
        SaveLoad saveLoad = SaveLoad.getSaveLoad();
        saveLoad.initSQL();
        // Two saves in a row; load returns the second, so the latest save wins.
        saveLoad.save(new byte[] {1, 1});
        saveLoad.save(new byte[] {2, 2});
        assertArrayEquals(new byte[] {2, 2}, saveLoad.load());
    }

    @Test
    public void withoutExternalStorageTheSdPathIsThePrivateOne() {
        GameDriver game = new GameDriver();
        // With external storage unmounted, setPath with true resolves to the app's files
        // directory, giving filesDir plus /ArrowDefense0.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        SaveLoad.getSaveLoad().setPath("/ArrowDefense0", true);
        assertEquals(game.main.getFilesDir() + "/ArrowDefense0", SaveLoad.getSaveLoad().path);
    }

    @Test
    public void screenshotReplacesAnOldFileOfTheSameName() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // A 1000-byte file already holds the name; if SavePNG appended to it or only partly
        // overwrote it, the bytes wouldn't match a fresh PNG.
        Files.write(new File(dir, "shot.png").toPath(), new byte[1000]);
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        SaveLoad.getSaveLoad().SavePNG(0, 0, 4, 4, dir.getPath(), "shot.png", bmp);

        // The expected bytes come from compressing the same 4x4 bitmap as PNG at quality 100.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(dir, "shot.png").toPath()));
    }
}
