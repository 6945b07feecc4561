// Stand-in for the Batch SDK's event attributes (com.batch.android:batch-sdk, which no registry serves).
package com.batch.android;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Batch SDK's event attributes (com.batch.android:batch-sdk, which no registry
 * serves): the key/value pairs put into it.
 */
public class BatchEventAttributes {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public BatchEventAttributes put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
