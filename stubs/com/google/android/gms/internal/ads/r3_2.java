// Stands in for an internal subtitle timeline of the Play services ads SDK (shrunk name r3_2); no
// registry serves these internals. Written from app/camera/quirks/ByteEscaper: the number of event
// times, the time at an index and the cues shown at a time.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public interface r3_2 {
    int zza();

    long zzb(int index);

    ArrayList a(long timeUs);
}
