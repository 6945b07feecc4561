// Stand-in for the Flutter shared_preferences plugin's Android side (its preferences API, shrunk name), which no registry serves: strings and string lists kept in the app's "FlutterSharedPreferences" file.
package io.flutter.plugins.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.List;

public class a_2 implements Messages.a_2 {

    public static final String LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";

    private final SharedPreferences preferences;

    /** The preferences file itself, for the handlers that store other value types (numbers). */
    public final SharedPreferences a;

    public a_2(Context context) {
        this.preferences = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        this.a = preferences;
    }

    @Override
    public Boolean c(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    /** Stores a string list under key; a null list removes the key. */
    public Boolean a(String key, List<String> values) {
        if (values == null) {
            return preferences.edit().remove(key).commit();
        }
        return preferences.edit().putString(key, LIST_PREFIX + new JSONArray(values)).commit();
    }
}
