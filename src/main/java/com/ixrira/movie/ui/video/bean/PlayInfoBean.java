/*
 * Plain data holder of public String fields, plus downpath, a list of MovieInfoBean. Each of those
 * carries its own urls list, so the data forms a three-level tree: PlayInfoBean, then
 * MovieInfoBean, then UrlsInfoBean. MovieInfoPopWindow reads title, director, starring, year,
 * diqu, bz and intro from it to fill its text views.
 */
package com.ixrira.movie.ui.video.bean;

import java.util.List;

public class PlayInfoBean {
    public String title;
    public String titlepic;
    public String intro;
    public String language;
    public String newspath;
    public String ismember;
    public String groupid;
    public String lastdotime;
    public String ttid;
    public String istop;
    public String isgood;
    public String ispic;
    public String isurl;
    public String keyboard;
    public String plnum;
    public String totaldown;
    public String newstime;
    public String firsttitle;
    public String stb;
    public String infozm;
    public String f5;
    public String filename;
    public String f2;
    public String f1;
    public String havehtml;
    public String isqf;
    public String classid;
    public String eckuid;
    public String fstb;
    public String f4;
    public String bz;
    public String f3;
    public String starring;
    public String diggdown;
    public String diggtop;
    public String clicktime;
    public String id;
    public String golder;
    public String gold;
    public String restb;
    public String diqu;
    /**
     * Kept as a String and formatted with %s by MovieInfoPopWindow, so a null value is shown as
     * the text "null".
     */
    public String year;
    public String jiexi;
    public String type;
    public String director;
    public String onclick;
    public String username;
    public String userfen;
    public String dayclick;
    public String titlefont;
    public String titleurl;

    public String monthclick;
    public String userid;

    public String weekclick;
    public String truetime;

    /**
     * Nested entries; walk each one's urls list to reach the UrlsInfoBean level.
     */
    public List<MovieInfoBean> downpath;
}
