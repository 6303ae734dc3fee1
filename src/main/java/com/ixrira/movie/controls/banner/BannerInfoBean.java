/*
 * Holds one banner's id, image, title, link address and slide value as public strings.
 */
package com.ixrira.movie.controls.banner;

public class BannerInfoBean {
    public String id;
    public String image;
    public String title;
    public String url;
    public String slide;

    public String getImage() {
        return slide;
    }
}
