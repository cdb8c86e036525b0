/*
 * One page of notices from loadNotice: paging counters plus items carrying text, a type string, a
 * title and creation time.
 */
package com.valtemex.updownshortvideo.model;

import java.util.List;

public class NoticeListResp {

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<NoticeItem> data;

    public static class NoticeItem {

        public String text;
        public String type;
        public String title;
        public String created_at;
    }
}
