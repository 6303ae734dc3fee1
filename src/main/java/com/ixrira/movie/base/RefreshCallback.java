package com.ixrira.movie.base;

/**
 * Called with the page index to load.
 */
public interface RefreshCallback {
    /**
     * Zero-based, as app.pageIndex; a refresh asks for 0.
     */
    void apply(int pageIndex);
}
