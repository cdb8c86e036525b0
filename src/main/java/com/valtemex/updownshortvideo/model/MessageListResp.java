/*
 * One page of messages from loadMessage: paging counters plus items that each carry text, title
 * and creation time.
 */
package com.valtemex.updownshortvideo.model;

import java.util.List;

public class MessageListResp {

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<MessageItem> data;

    public static class MessageItem {

        public String text;
        public String title;
        public String created_at;
    }
}
