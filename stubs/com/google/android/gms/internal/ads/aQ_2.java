// Stands in for an internal callback interface of the Play services ads SDK (shrunk name aQ_2), that the
// decompiler merged into app/crypto/kem/KemMiscUtils.java; no registry serves these internals. Written from
// that implementer: one method taking the value it is handed.
package com.google.android.gms.internal.ads;

public interface aQ_2 {
    void zza_3(Object o);
}
