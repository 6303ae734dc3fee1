/*
 * Parses text into one object or a list of a class with fastjson, and serialises objects back.
 */
package com.ixrira.movie.utils.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON conversions; empty or unparsable text gives null instead of throwing.
 */
public class JsonUtils {
    public static <T> T convert(String json, Class<T> clazz) {
        // Null or empty text and malformed JSON both give null, so callers cannot tell them apart.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> convert_array(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toString(Object object) {
        return JSON.toJSONString(object);
    }
}
