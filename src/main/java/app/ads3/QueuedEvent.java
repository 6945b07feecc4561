package app.ads3;

import java.util.Map;

/**
 * Mutable holder; every field may be unset, so readers must allow for a zero timestamp and null
 * fields.
 */
public final class QueuedEvent {
    public long timestamp;
    public com.google.android.gms.internal.measurement.O1_2 event;
    public String name;
    public Map<String, String> params;
}
