package app.ad.dialog;

import pro.elrevio.fumiad.FuMiAd;

/**
 * 激励视频api监听
 */
public interface RewardAdListener {
    /**
     * 广告拉取成功
     *
     * @param ad 广告激励视频
     */
    void onAdLoad(FuMiAd.RewardVideoHolder ad);

    /**
     * 广告预加载成功
     *
     * @param ad 广告激励视频
     */
    void onVideoCached(FuMiAd.RewardVideoHolder ad);

    /**
     * 广告展示
     */
    void onAdShow();

    /**
     * 广告点击
     */
    void onAdClick();

    /**
     * 广告播放完毕
     */
    void onVideoComplete();

    /**
     * 获得激励
     */
    void onReward();

    /**
     * 激励视频项关闭
     *
     * @param skipped 是否跳过了激励
     */
    void onAdClose(boolean skipped);

    /**
     * Called with a description when loading or showing the reward video fails.
     */
    void onError(String msg);
}
