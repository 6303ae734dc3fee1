package com.ixrira.movie.base;

/**
 * Generic callback with one untyped argument.
 */
public interface CommonCallback {
    /**
     * Every caller in these files passes null.
     */
    void apply(Object obj);
}
