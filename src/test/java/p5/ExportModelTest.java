/*
 * Robolectric tests check that a crop result keeps its path and both aspect values through a
 * Parcel round trip. They also check that a size key equal in width, height and third value finds
 * the same export config in a HashMap, and that changing any one of the three makes keys unequal.
 */
package p5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExportModelTest {
    @Test
    public void passesACropResultThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new CropResult("/sdcard/crop.jpg", 3f, 4f).writeToParcel(parcel, 0);
        // Rewinds the parcel so the creator reads from the start, not from past the written data.
        parcel.setDataPosition(0);
        CropResult copy = CropResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("/sdcard/crop.jpg", copy.path);
        assertEquals(3f, copy.aspectX, 0f);
        assertEquals(4f, copy.aspectY, 0f);
    }

    @Test
    public void keysAnExportBySize() {
        ExportConfig config = new ExportConfig(295, 413, Bitmap.CompressFormat.JPEG, 90,
                "a.jpg", "/out", new SizeKey(295, 413, 300));
        Map<SizeKey, ExportConfig> exports = new HashMap<>();
        exports.put(config.size, config);
        SizeKey same = new SizeKey(295, 413, 300);
        assertEquals(config.size, same);
        assertEquals(config.size.hashCode(), same.hashCode());
        // The lookup uses a separate but equal key, so it succeeds only if equals and hashCode
        // agree.
        assertEquals(config, exports.get(same));

        // Each check changes exactly one of the three key values.
        assertNotEquals(config.size, new SizeKey(296, 413, 300));
        assertNotEquals(config.size, new SizeKey(295, 414, 300));
        assertNotEquals(config.size, new SizeKey(295, 413, 600));
    }
}
