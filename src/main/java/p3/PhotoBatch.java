package p3;

import java.util.List;

// Batch photo data
public final class PhotoBatch {
    public List<ImageItem> items;   // Image items in this batch
    public int copies;
    public int dpi;
    public ContactCard contact;

}
