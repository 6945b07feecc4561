// Stands in for an internal interface of the programmatic-access library (PAL, shrunk name ta_2), a
// factory of security engine instances by algorithm and provider; no registry serves these internals.
// Written from app/camera/quirks/ByteEscaper and ProviderCompat, the modules BaseApplication constructs.
package com.google.android.gms.internal.pal;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface ta_2 {
    Object a(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
