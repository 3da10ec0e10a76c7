/*
 * A callback pair for a picker's confirm and cancel actions, with no arguments.
 */
package p4;

public interface PickerCallback {
    void onConfirm();
    void onCancel();
}
