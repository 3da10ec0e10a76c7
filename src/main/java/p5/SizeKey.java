/*
 * A value key built from width, height and dpi. equals and hashCode use the same three fields, so
 * equal keys land in the same hash bucket.
 */
package p5;

public final class SizeKey
{
    public int width;
    public int height;
    public  int dpi;
    public SizeKey(int width, int height,int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SizeKey sizeKey = (SizeKey) o;
        if (width != sizeKey.width) return false;
        if (height != sizeKey.height) return false;
        return dpi == sizeKey.dpi;
    }

    @Override
    public int hashCode() {
        // For example, (1, 2, 3) hashes to 31 × (31 × 1 + 2) + 3 = 1026. The fields are public and
        // mutable, so changing one after using the key in a map changes its hash.
        int result = width;
        result = 31 * result + height;
        result = 31 * result + dpi;
        return result;
    }
}
