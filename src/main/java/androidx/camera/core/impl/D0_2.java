/*
 * Wraps a string-keyed map of tags, with a shared instance over an empty map.
 */
package androidx.camera.core.impl;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Holds tags as key-value pairs.
 */
public class D0_2 {

    /**
     * The constructor keeps the passed map itself, not a copy.
     */
    public static final D0_2 b = new D0_2(new ArrayMap());
    public final Map<String, Object> a;

    public D0_2(@NonNull ArrayMap map) {
        this.a = map;
    }

    @NonNull
    @Override
    public final String toString() {
        return "android.hardware.camera2.CaptureRequest.setTag.CX";
    }
}
