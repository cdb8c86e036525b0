package com.valtemex.updownshortvideo.model;

public class PlayOrPauseEvent {
    /**
     * Values 1 to 4, as listed on the constructor. PhotoFragment ignores any other value.
     */
    public int flag;

    /**
     * flag 的含义
     * 1: 阅读完成
     * 2: 观看完成
     * 3: 开屏广告显示
     * 4: 开屏广告不显示
     */
    public PlayOrPauseEvent(int flag) {
        this.flag = flag;
    }


}
