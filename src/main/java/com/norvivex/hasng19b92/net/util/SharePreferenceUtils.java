/*
 * Reads and writes one private preferences file through App's static instance. Each call picks the
 * typed accessor from the runtime class of the value or default given.
 */
package com.norvivex.hasng19b92.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvivex.hasng19b92.App;

/** The app's settings, each read and written with the type of its value. */
public class SharePreferenceUtils {
    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * The default picks the type: an Integer default reads an int, a Boolean reads a boolean, and
     * anything else reads a string, so other defaults must be a String or null. For example,
     * get("USER_NAME", "") returns a String.
     */
    public static Object get(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return preferences().getInt(key, (Integer) defaultObject);
        }
        if (defaultObject instanceof Boolean) {
            return preferences().getBoolean(key, (Boolean) defaultObject);
        }
        return preferences().getString(key, (String) defaultObject);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = preferences().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, (String) object);
        }
        // apply writes to disk in the background, but later reads in this process see the value at
        // once.
        editor.apply();
    }
}
