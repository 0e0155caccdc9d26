/*
 * Receives the two button clicks of a dialog built by AlertDialogBuilder.
 */
package messaging;

public interface ButtonClickCallback {

    void OnLeftButtonClick();

    void OnRightButtonClick();
}
