// Stands in for an internal subtitle segment of the Play services ads SDK (shrunk name p3_2): cues with
// their start time and duration; no registry serves these internals. Written from
// app/camera/quirks/ByteEscaper.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class p3_2 {
    public final List<?> cues;
    public final long startTimeUs;
    public final long durationUs;

    public p3_2(List<?> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
