/*
 * Deep structural comparison of org.json values. jsonEquals recurses through objects and arrays.
 * Objects are equal when they hold the same keys with equal values in any order, and arrays only
 * when elements match position by position. Other values fall back to equals.
 */
package app.util7;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    static {
        Pattern.compile("\\\\.");
        Pattern.compile("[\\\\\"/\b\f\n\r\t]");
    }

    public static boolean jsonEquals(final Object startValue, final Object endValue) {
        if (startValue == null && endValue == null) {
            // Consider them equal.
            return true;
        }

        if (startValue == null || endValue == null) {
            // Only one of them is null. That's not equal.
            return false;
        }

        if ((startValue instanceof JSONObject) && (endValue instanceof JSONObject)) {
            final JSONObject jsonObjectStartValue = (JSONObject) startValue;
            final JSONObject jsonObjectEndValue = (JSONObject) endValue;

            // Equal lengths plus every start key being present in the end object mean both hold
            // the same key set, so the end object needs no pass of its own.
            if (jsonObjectStartValue.length() != jsonObjectEndValue.length()) {
                return false;
            }

            final Iterator<String> keys = jsonObjectStartValue.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                if (!jsonObjectEndValue.has(key)) {
                    return false;
                }
                try {
                    Preconditions.checkNotNull(key);
                    final Object jsonObjectStartObject = jsonObjectStartValue.get(key);
                    final Object jsonObjectEndObject = jsonObjectEndValue.get(key);
                    // Recursing lets nested values compare structurally, e.g. {"a":[1,2]} equals
                    // {"a":[1,2]} even though the inner arrays are distinct instances.
                    if (!jsonEquals(jsonObjectStartObject, jsonObjectEndObject)) {
                        return false;
                    }
                } catch (final JSONException e) {
                    // A key that cannot be read counts as a mismatch rather than an error.
                    return false;
                }
            }

            return true;
        } else if ((startValue instanceof JSONArray) && (endValue instanceof JSONArray)) {
            final JSONArray jsonArrayStartArray = (JSONArray) startValue;
            final JSONArray jsonArrayEndArray = (JSONArray) endValue;

            if (jsonArrayStartArray.length() != jsonArrayEndArray.length()) {
                return false;
            }

            // Order matters: [1,2] against [2,1] fails at index 0 because 1 does not equal 2.
            for (int i = 0; i < jsonArrayStartArray.length(); i++) {
                try {
                    final Object jsonArrayStartObject = jsonArrayStartArray.get(i);
                    final Object jsonArrayEndObject = jsonArrayEndArray.get(i);
                    if (!jsonEquals(jsonArrayStartObject, jsonArrayEndObject)) {
                        return false;
                    }
                } catch (final JSONException e) {
                    return false;
                }
            }

            return true;
        } else if (startValue.equals(endValue)) {
            return true;
        } else {
            // Value differs or they're of a different type.
            return false;
        }
    }

}
