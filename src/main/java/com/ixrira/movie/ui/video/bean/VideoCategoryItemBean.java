/*
 * Holds a titled group of VideoInfoBean entries, plus one separate videoInfo.
 */
package com.ixrira.movie.ui.video.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoCategoryItemBean {
    public List<VideoInfoBean> list;
    public String title;
    public int type;
    public String name;
    public String moreUrl;

    public VideoInfoBean videoInfo;

    /**
     * list starts as an empty ArrayList, so callers can add to it without a null check; videoInfo
     * stays null until it is set.
     */
    public VideoCategoryItemBean() {
        list = new ArrayList<>();
    }

}
