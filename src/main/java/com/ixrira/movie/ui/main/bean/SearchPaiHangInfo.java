/*
 * Carries the bname text and the ranked item list parsed from a ranking response.
 */
package com.ixrira.movie.ui.main.bean;

import java.util.List;

public class SearchPaiHangInfo {
    public String bname;
    public List<SearchPaiHangItemInfo> list;
}
