// Stands in for an internal subtitle output of the Play services ads SDK (shrunk name v3_2); no registry
// serves these internals. Written from app/camera/quirks/ByteEscaper: takes one segment.
package com.google.android.gms.internal.ads;

public interface v3_2 {
    void a(p3_2 segment);
}
