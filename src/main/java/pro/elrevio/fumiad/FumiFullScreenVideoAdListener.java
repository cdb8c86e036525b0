/*
 * Callbacks for a full-screen video ad: a holder arrives once loaded and again once cached,
 * followed by playback events.
 */
package pro.elrevio.fumiad;

public interface FumiFullScreenVideoAdListener {

    void onError(String msg);

    void onFullScreenVideoAdLoad(FuMiAd.FumiFullScreenVideoHolder holder);

    void onFullScreenVideoCached(FuMiAd.FumiFullScreenVideoHolder holder);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onSkippedVideo();

    void onVideoComplete();
}
