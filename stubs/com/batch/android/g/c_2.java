// Stand-in for the Batch push SDK's internal device-parameter readers (shrunk names): push is off, so no parameter is read and each gives null.
package com.batch.android.g;

import android.content.Context;

public final class c_2 {

    private c_2() {
    }

    public static String i(Context context) {
        return null;
    }

    public static String j(Context context) {
        return null;
    }

    public static String k(Context context) {
        return null;
    }

    public static String l(Context context) {
        return null;
    }

    public static String m(Context context) {
        return null;
    }

    public static String o(Context context) {
        return null;
    }
}
