/*
 * A feed entry holding either a video path or an express ad object, told apart by type; the
 * constructor sets all three fields.
 */
package com.valtemex.updownshortvideo.model;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class VideoItem {
    /**
     * video_path 视频地址
     * ad 模版广告
     * type 0=text 1=Ad 2=ad_img
     */
    public String video_path;
    public TTNativeExpressAd ad;
    /**
     * The only constructor always sets it, so the 0 default never survives construction.
     */
    public int type = 0;


    public VideoItem(int type, TTNativeExpressAd ad, String video_path) {
        this.video_path = video_path;
        this.ad = ad;
        this.type = type;
    }
}
