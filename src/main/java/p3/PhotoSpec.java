/*
 * Defines the catalogue of ID photo sizes, each with its millimetre size, pixel size, display name
 * and category. loadAll builds the full list, loadById indexes that list by code, and the two
 * getters read single entries from that map. Every call rebuilds the list and map from scratch and
 * reads the names from the Context's string resources, so nothing is cached between calls.
 */
package p3;

import android.content.Context;

import com.elseplus.idphotos.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Photo spec model
public final class PhotoSpec {
    public int code;            // Spec code (e.g., 1)
    public String name;         // Spec name (e.g., 1-inch)
    public String dimensionsText;// Display text for dimensions
        public int heightMm;    // Height in mm
    public int widthMm;        // Width in mm
    public int heightPx;        // Height in pixels
    public int widthPx;         // Width in pixels
    public int category;             // Spec category (1 for standard sizes, 4 for visa photos)


    /**
     * Returns a new list of 16 specs: six standard sizes (category 1) followed by ten visa sizes
     * (category 4), in the order added.
     */
    public static List<PhotoSpec> loadAll(Context context) {
        List<PhotoSpec> photoSpecs = new ArrayList<>();

        // The pixel sizes sit close to 300 dpi, e.g. for the 1-inch entry 25 mm / 25.4 × 300 ≈ 295
        // px and 35 mm gives ≈ 413 px.
        photoSpecs.add(new PhotoSpec(10,22, 32, 260, 378, context.getString(R.string.pic_small_1inch),1));
        photoSpecs.add(new PhotoSpec(1, 25, 35, 295, 413, context.getString(R.string.pic_1inch),1));
        photoSpecs.add(new PhotoSpec(20, 35, 45, 413, 531, context.getString(R.string.pic_small_2inch),1));
        photoSpecs.add(new PhotoSpec(2, 35, 49, 413, 579, context.getString(R.string.pic_2inch),1));
        photoSpecs.add(new PhotoSpec(5, 87, 127, 1050, 1499, context.getString(R.string.pic_5inch),1));
        photoSpecs.add(new PhotoSpec(6, 102, 152, 1200, 1800, context.getString(R.string.pic_6inch),1));

        // The first three visa entries share code -1, so they cannot be told apart by code.
        photoSpecs.add(new PhotoSpec(-1, 35, 45, 413, 531, context.getString(R.string.pic_visa_tl),4));
        photoSpecs.add(new PhotoSpec(-1, 35, 45, 413, 531, context.getString(R.string.pic_visa_au),4));
        photoSpecs.add(new PhotoSpec(-1, 34, 44, 400, 514, context.getString(R.string.pic_visa_sg),4));
        photoSpecs.add(new PhotoSpec(101, 51, 51, 602, 602, context.getString(R.string.pic_visa_usa),4));
        photoSpecs.add(new PhotoSpec(102, 45, 45, 531, 531, context.getString(R.string.pic_visa_jp),4));
        photoSpecs.add(new PhotoSpec(103, 36, 46, 400, 514, context.getString(R.string.pic_visa_ca),4));
        photoSpecs.add(new PhotoSpec(104, 35, 50, 413, 590, context.getString(R.string.pic_visa_mys),4));
        photoSpecs.add(new PhotoSpec(106, 40, 60, 472, 708, context.getString(R.string.pic_visa_vie),4));
        photoSpecs.add(new PhotoSpec(107, 33, 48, 390, 567, context.getString(R.string.pic_visa_cn),4));
        photoSpecs.add(new PhotoSpec(100, 35, 45, 413, 531, context.getString(R.string.pic_visa_other),4));

        return photoSpecs;
    }
    /**
     * Keys each spec by its code, and a later put overwrites an earlier one with the same key. The
     * three specs with code -1 therefore leave only the last one (the pic_visa_sg entry) under key
     * -1.
     */
    public static Map<Integer,PhotoSpec> loadById(Context context) {
        Map<Integer, PhotoSpec> photoSpecs = new HashMap<>();
        for (PhotoSpec spec:loadAll(context)){
            photoSpecs.put(spec.code,spec);
        }
        return photoSpecs;
    }
    /**
     * Looks up code 6, the 102 x 152 mm, 1200 x 1800 px entry.
     */
    public static PhotoSpec getSixInch(Context context) {
        return loadById(context).get(6);
    }
    /**
     * Looks up code 10, the 22 x 32 mm, 260 x 378 px entry.
     */
    public static PhotoSpec getSmallOneInch(Context context) {
        return loadById(context).get(10);
    }
    /**
     * The arguments come width before height, both in mm and in px, while the fields are assigned
     * height first. A swapped pair of arguments would silently rotate the spec.
     */
    public PhotoSpec(int code, int width,int height, int widthPx, int heightPx, String name,int category) {
        this.code = code;
        this.name = name;
        // For example, (1, 25, 35, 295, 413, ...) gives "25x35 mm (295x413 px)".
        this.dimensionsText = width + "x" + height + " mm (" + widthPx + "x" + heightPx + " px)";
        this.heightMm = height;
        this.widthMm = width;
        this.heightPx = heightPx;
        this.widthPx = widthPx;
        this.category = category;
    }
    /**
     * Builds a spec outside the catalogue, with code fixed at 1001 and category -1, so it matches
     * neither the standard nor the visa group. Its text has two spaces before the pixel part.
     */
    public PhotoSpec(int width,int height, int widthPx, int heightPx, String name) {
        this.code = 1001;
        this.name = name;
        this.dimensionsText = width + "x" + height + " mm  (" + widthPx + "x" + heightPx + " px)";
        this.heightMm = height;
        this.widthMm = width;
        this.heightPx = heightPx;
        this.widthPx = widthPx;
        this.category = -1;
    }
    public PhotoSpec() {}
}
