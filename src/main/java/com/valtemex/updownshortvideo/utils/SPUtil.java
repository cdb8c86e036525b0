/*
 * Reads and writes one private preferences file, keeping booleans as booleans and turning
 * everything else into strings.
 */
package com.valtemex.updownshortvideo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences; the type of a value is that of the default value (get) or the value (put).
 */
public class SPUtil {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any non-boolean value is stored as a string, e.g. the Integer 5 is stored as "5" and
            // null as "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // A non-boolean default is turned into a string, so callers get a String back and must
        // parse numbers themselves.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
