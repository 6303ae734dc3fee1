/*
 * One ranked entry: the title shown in a row and the id used for playback.
 */
package com.ixrira.movie.ui.main.bean;

public class SearchPaiHangItemInfo {
    public String title;
    public String id;
}
