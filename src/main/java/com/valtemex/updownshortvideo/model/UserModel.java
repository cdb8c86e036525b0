/*
 * User data from load_user: title, key and points as strings, with videocallbacknum and proportion
 * as ints.
 */
package com.valtemex.updownshortvideo.model;

public class UserModel {

    public String title;
    public String secretkey;
    public String integral;
    public int videocallbacknum;
    public int proportion;
}
