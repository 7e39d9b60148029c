/*
 * Holds one video: its id, which is sent when it is reported, and its name, which is listed.
 */
package com.galdavex.zyjszs.bean;

public class VideoBean {
    private int id;
    private String videoName;

    public int getId() {
        return id;
    }

    public String getVideoName() {
        return videoName;
    }
}
