/*
 * Single-method callback that receives a finished HttpResponse.
 */
package com.ixrira.movie.utils.http;

public interface HttpCallback {
    public void apply(HttpResponse res);
}
