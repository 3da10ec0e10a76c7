/*
 * Bundles the image bounds, the crop rectangle, a scale and a rotation. The constructor stores the
 * given RectF references without copying them.
 */
package p5;

import android.graphics.RectF;

/**
 * <p>
 * 裁剪区域类
 */
public final class CropRegion {
    public RectF imageBounds;
    public RectF cropBounds;
    public float scale;
    public float rotation;

    public CropRegion(RectF imageBounds, RectF cropBounds, float scale, float rotation) {
        this.imageBounds = imageBounds;
        this.cropBounds = cropBounds;
        this.scale = scale;
        this.rotation = rotation;
    }
}
