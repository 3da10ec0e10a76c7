package p3;

// Preset print size
public final class PrintSize {
    public String label;        // Label
    public int height;          // Height in mm
    public int width;           // Width in mm
    public int maxWidthPx;      // Max width in pixels
    public int maxHeightPx;     // Max height in pixels

    public PrintSize(int width, int height, String label) {
        this.label = label;
        this.height = height;
        this.width = width;
        this.maxWidthPx = 1200;
        this.maxHeightPx = 1800;
    }
}
