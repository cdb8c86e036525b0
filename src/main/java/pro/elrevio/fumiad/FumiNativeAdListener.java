/*
 * Lifecycle callbacks for a native ad, with errors reported as message text.
 */
package pro.elrevio.fumiad;

public interface FumiNativeAdListener {

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onError(String msg);
}
