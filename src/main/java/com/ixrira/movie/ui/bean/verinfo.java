/*
 * Version record parsed from server JSON; SplashActivity parses vcode as an integer.
 */
package com.ixrira.movie.ui.bean;

public class verinfo {
    public String desp;
    public String vname;
    public String vcode;
    public String url;
    public int status = 0;//是否更新
    public int urlType = 0;
}
