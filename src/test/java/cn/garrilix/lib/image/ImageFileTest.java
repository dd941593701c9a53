/*
 * Checks ImageFile.saveBitmap under Robolectric with faked free space. A JPEG save writes the file
 * with its EXIF make, adds a gallery entry and keeps the bitmap. A PNG save with recycling on
 * recycles the bitmap. With almost no space left, the save must throw StorageException.
 */
package cn.garrilix.lib.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class ImageFileTest {

    @Test
    public void savedPhotoKeepsItsExifAndRecyclesOnlyWhenAsked() throws Exception {
        String dir = Environment.getExternalStorageDirectory().getPath();
        // Registers 100000 blocks with 50000 free and available, enough room for the saves that
        // follow.
        ShadowStatFs.registerStats(dir, 100000, 50000, 50000);
        Bitmap bmp = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        ExifMetadata exif = new ExifMetadata();
        exif.make = "Maker";
        String path = dir + "/photos/saved";
        // The format is passed as the CompressFormat ordinal; the extension, here ".jpg", is added
        // to path by saveBitmap.
        ImageFile.saveBitmap(RuntimeEnvironment.getApplication(), bmp, path, Bitmap.CompressFormat.JPEG.ordinal(), 95, exif, false);
        assertTrue(!bmp.isRecycled() && new File(path + ".jpg").length() > 0);
        assertEquals("Maker", ExifUtils.readExif(path + ".jpg").make);
        // The gallery's dates are in seconds.
        assertEquals(System.currentTimeMillis() / 1000, shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsLong(MediaStore.Images.Media.DATE_ADDED), 60);
        // PNG with quality 0, no EXIF and recycle on; the file gets ".png".
        ImageFile.saveBitmap(RuntimeEnvironment.getApplication(), bmp, path, Bitmap.CompressFormat.PNG.ordinal(), 0, null, true);
        assertTrue(bmp.isRecycled() && new File(path + ".png").length() > 0);

        // Only 10 available blocks are left, so even a 4x4 bitmap must be refused with
        // StorageException.
        ShadowStatFs.registerStats(dir, 100000, 10, 10);
        try {
            ImageFile.saveBitmap(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                    path, Bitmap.CompressFormat.PNG.ordinal(), 0, null, false);
            fail("saved with no room");
        } catch (StorageException expected) {
        }
    }
}
