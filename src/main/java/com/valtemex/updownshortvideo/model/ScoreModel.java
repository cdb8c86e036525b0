/*
 * One entry of the points list returned by loadScore; every value is a string.
 */
package com.valtemex.updownshortvideo.model;

public class ScoreModel {

    public String type;
    public String integral;
    public String time;
}
