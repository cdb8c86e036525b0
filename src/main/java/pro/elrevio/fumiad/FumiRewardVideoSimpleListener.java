/*
 * Adapter for RewardAdListener in which every override does nothing, so a subclass overrides only
 * the callbacks it needs.
 */
package pro.elrevio.fumiad;

import app.ad.dialog.RewardAdListener;

public abstract class FumiRewardVideoSimpleListener implements RewardAdListener {

    @Override
    public void onAdClick() {

    }

    /**
     * The video flag from the caller is ignored here.
     */
    @Override
    public void onAdClose(boolean video) {

    }

    @Override
    public void onAdLoad(FuMiAd.RewardVideoHolder holder) {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onVideoCached(FuMiAd.RewardVideoHolder holder) {

    }

    @Override
    public void onVideoComplete() {

    }
}
