/*
 * One page of news from loadNews: paging counters plus items carrying id, title, summary, images
 * and creation time.
 */
package com.valtemex.updownshortvideo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsListResp {

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<NewsItem> data;

    public static class NewsItem {

        public String id;
        public String title;
        @SerializedName("abstract")
        public String abstractX;
        public String images;
        public String created_at;
    }
}
