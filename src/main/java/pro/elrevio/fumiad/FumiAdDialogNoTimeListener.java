/*
 * Same callback set as the dialog listener, kept as a separate type.
 */
package pro.elrevio.fumiad;

public interface FumiAdDialogNoTimeListener {

    void onAdClose();

    void onAdShow();

    void onError(String message);
    void onAdClick();
}
