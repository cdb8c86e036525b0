/*
 * One news article's id, title, text and creation time, as listed by loadNewsDetail.
 */
package com.valtemex.updownshortvideo.model;

public class NewsDetail {

    public int id;
    public String text;
    public String title;
    public String created_at;
}
