package com.galdavex.zyjszs.bean;

public class ComicBean {
    private int id;
    private String comicName;
    private String type;
    private int zong;
    private int yue;
    private int ri;

    public int getId() {
        return id;
    }

    public String getComicName() {
        return comicName;
    }

    /** The count that the ranking is sorted by: "zong", "yue" or "ri". */
    public int getCount(String sort) {
        return sort.equals("yue") ? yue : sort.equals("ri") ? ri : zong;
    }
}
