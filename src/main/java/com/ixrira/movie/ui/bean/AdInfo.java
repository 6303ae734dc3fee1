/*
 * Holds one advertisement's id, image address and link address.
 */
package com.ixrira.movie.ui.bean;

public class AdInfo {
    public String id;
    public String img;
    public String url;
}
