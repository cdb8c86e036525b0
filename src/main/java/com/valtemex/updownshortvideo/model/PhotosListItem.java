/*
 * One photo-wall entry that PhotoFragment loads page by page; images holds several strings,
 * list_image one.
 */
package com.valtemex.updownshortvideo.model;

import java.util.List;

public class PhotosListItem {

    public String text;
    public String title;
    public String created_at;
    public List<String> images;
    public String list_image;


}
