// Stands in for an internal byte string of the Play services ads SDK (shrunk name L70); no registry
// serves these internals. Written from app/camera/quirks/ByteEscaper: its length and its byte at an index.
package com.google.android.gms.internal.ads;

public final class L70 {
    private final byte[] bytes;

    public L70(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int g() {
        return bytes.length;
    }

    public byte b(int index) {
        return bytes[index];
    }
}
