/*
 * Gson leaves untyped reply data as maps and lists, so the data is written back to JSON and parsed
 * again as a List of clazz.
 */
package com.evnezo.hookup.bdsm.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {

    /**
     * Turns the parsed data of a reply (a list of maps) into a list of the given class.
     */
    public static <T> List<T> parseList(Object data, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(data), TypeToken.getParameterized(List.class, clazz).getType());
    }
}
