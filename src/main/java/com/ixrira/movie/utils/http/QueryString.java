package com.ixrira.movie.utils.http;

import java.util.LinkedHashMap;

/**
 * Form fields of a request, posted URL-encoded as its body.
 */
public class QueryString extends LinkedHashMap<String, String> {
    /**
     * Insertion order is kept, so the body lists fields in the order they were put.
     */
    @Override
    public String toString() {
        return RequestParamsUtils.encode(this);
    }
}
