/*
 * A callback that receives the WheelView and the index selected on it.
 */
package p4;

import com.hengyi.wheelpicker.weight.WheelView;

public interface OnWheelSelectedListener {
    void onSelected(WheelView wheel, int index);
}
