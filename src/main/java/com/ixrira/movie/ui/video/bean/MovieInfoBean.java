/*
 * Plain data holder of public string fields, plus urls, a list of UrlsInfoBean entries.
 */
package com.ixrira.movie.ui.video.bean;

import java.util.List;

public class MovieInfoBean {
    public String bz;
    public String ename;
    public String id;
    public String jiexi;
    public String name;
    public String paixu;
    public String url_count;
    public List<UrlsInfoBean> urls;
}
