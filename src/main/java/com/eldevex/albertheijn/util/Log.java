package com.eldevex.albertheijn.util;

/**
 * The app's log: every message goes to android.util.Log under the one tag that the application
 * sets at start.
 */
public final class Log {

    private static String tag = "Log";

    private Log() {
    }

    public static void setTag(String newTag) {
        tag = newTag;
    }

    public static void v(String message) {
        android.util.Log.v(tag, message);
    }

    public static void d(String message) {
        android.util.Log.d(tag, message);
    }

    public static void i(String message) {
        android.util.Log.i(tag, message);
    }

    public static void w(String message) {
        android.util.Log.w(tag, message);
    }

    public static void e(String message) {
        android.util.Log.e(tag, message);
    }
}
