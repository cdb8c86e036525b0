/*
 * Lifecycle callbacks for a banner ad, with errors reported as message text.
 */
package pro.elrevio.fumiad;

public interface FumiBannerListener {

    void onAdClose();

    void onAdShow();

    void onError(String message);
    void onAdClick();
}
