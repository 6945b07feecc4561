// Stands in for an internal value class of the Play services ads SDK (shrunk name Wc0), that
// app/crypto/kem/KemMiscUtils.java casts the value of its aQ_2 callback to; no registry serves these internals.
package com.google.android.gms.internal.ads;

public final class Wc0 {
}
