/*
 * Groups the settings for writing a bitmap: the pixel size, the compression format and quality,
 * the file name and directory, and a SizeKey. The constructor does not check that width and height
 * agree with those in the SizeKey.
 */
package p5;

import android.graphics.Bitmap;

public final class ExportConfig {
     public int width;
     public int height;
     public Bitmap.CompressFormat format;
     public  int quality;
     public  String fileName;
     public  String outputDir;
     public SizeKey size;

    public ExportConfig(int width, int height,
                        Bitmap.CompressFormat format, int quality,
                        String fileName, String outputDir, SizeKey sizeKey) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.fileName = fileName;
        this.outputDir = outputDir;
        this.size= sizeKey;
    }
}
