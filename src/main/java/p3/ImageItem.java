package p3;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

// Image item model
public final class ImageItem {
    public String path;         // Full path of image
    public String specName;     // Printing spec
    public String extension;    // File extension
    public int copies;          // Number of copies
    public long sizeBytes = 0;  // Size
    public int specIndex;       // Printing spec index
    public int cropIndex;       // Cropping index
    public String paperType;    // Paper type
    public String ticketNo;     // Ticket number

    public ImageItem(String imagePath) {
        this.copies = 1;
        this.path = imagePath;
        File imageFile = new File(imagePath);
        // construct extension
        String fileName = imageFile.getName();
        int lastDotIndex = fileName.lastIndexOf(".");
        String originalExtension = "";
        if (lastDotIndex != -1) {
            originalExtension = fileName.substring(lastDotIndex + 1).toUpperCase();
        }
        // Fall back to jpg for unknown extensions
        if (!Arrays.asList("JPG", "JPEG", "PNG", "GIF", "BMP"
                ,"jpg", "jpeg", "png", "gif", "bmp").contains(originalExtension)) {
            this.extension = "jpg";
        }
        else{
            this.extension = originalExtension.toLowerCase();
        }
        // paper type
        this.paperType = "6寸照片纸";
        // size
        this.sizeBytes = imageFile.length();
        // ticket
        String uuid = UUID.randomUUID().toString();
        final int hashCode = uuid.hashCode();
        final long positive = Math.abs((long) hashCode);
        this.ticketNo = "1" + String.format("%011d", positive);
        this.specIndex = -1;
        this.cropIndex = -1;
    }

    public ImageItem() {}
}
