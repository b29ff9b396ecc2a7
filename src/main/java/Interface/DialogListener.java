/*
 * Callback a dialog can use to tell its owner that it has closed.
 */
package Interface;

public interface DialogListener {
    void onDialogClose();
}
