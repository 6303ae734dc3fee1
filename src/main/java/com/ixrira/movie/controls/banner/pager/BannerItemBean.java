/*
 * Holds one pager banner's image address, title and link address.
 */
package com.ixrira.movie.controls.banner.pager;

public class BannerItemBean {
    public String imageUrl;
    public String title;
    public String url;
}
