// Stand-in for the Flutter shared_preferences plugin's generated Pigeon messages class
// (io.flutter.plugins.sharedpreferences.Messages), which no registry serves: only the members the
// app's message handlers call, under the names the code uses (a_2 is the plugin's preferences API,
// a() wraps an error as the reply's list).
package io.flutter.plugins.sharedpreferences;

import java.util.ArrayList;

public final class Messages {

    private Messages() {
    }

    /** The preferences API: c(key, value) stores a string. */
    public interface a_2 {
        Boolean c(String key, String value);
    }

    /** The reply of a failed call: the error's class name, message and details. */
    public static ArrayList<Object> a(Throwable exception) {
        ArrayList<Object> error = new ArrayList<>(3);
        error.add(exception.toString());
        error.add(exception.getClass().getSimpleName());
        error.add(null);
        return error;
    }
}
