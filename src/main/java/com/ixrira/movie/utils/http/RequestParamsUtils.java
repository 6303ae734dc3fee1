/*
 * Turns a string map into a UTF-8 URL-encoded query, alone or appended to a url.
 */
package com.ixrira.movie.utils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class RequestParamsUtils {
    /**
     * Appends the map as a URL-encoded query: url?k=v&k2=v2; a null value is sent empty.
     */
    public static String requestPramsMap2String(String url, Map<String, String> paramsMap) {
        String query = encode(paramsMap);
        // An empty map returns the url with no '?'; {ac=list, start=0} gives url?ac=list&start=0.
        return query.isEmpty() ? url : url + "?" + query;
    }

    static String encode(Map<String, String> paramsMap) {
        StringBuilder sb = new StringBuilder();
        try {
            // Pairs follow the map's iteration order, which for a QueryString is insertion order.
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
