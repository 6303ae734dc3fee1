/*
 * Plain holder of four public strings; MovieInfoBean keeps a list of these.
 */
package com.ixrira.movie.ui.video.bean;

public class UrlsInfoBean {
    public String nid;
    public String name;
    public String url;
    public String from;
}
