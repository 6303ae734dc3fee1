/*
 * Plain holder of video fields.
 */
package com.ixrira.movie.ui.video.bean;

public class VideoInfoBean {
    public String classname;
    public String videoUrl;

    public String name;

    public String id;

    public String image;
    public String intro;
    public String title;
    public String titlepic;
    public String bz;
    public int style;

    /**
     * Returns titlepic rather than image, so setting only image leaves this null.
     */
    public String getImage() {
        return titlepic;
    }
}
