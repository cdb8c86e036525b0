/*
 * Lifecycle callbacks for a dialog ad, with errors reported as message text.
 */
package pro.elrevio.fumiad;

public interface FumiAdDialogListener {
    void onAdClose();

    void onAdShow();

    void onError(String message);
    void onAdClick();
}
