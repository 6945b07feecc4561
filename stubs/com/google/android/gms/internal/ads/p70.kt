// Stands in for an internal interface of the Play services ads SDK (shrunk name p70), a factory of
// security instances by algorithm and provider; no registry serves these internals. Written from
// app/mylist/sort/SignatureInstanceFactory, the module BaseApplication constructs.
package com.google.android.gms.internal.ads

import java.security.Provider

interface p70 {
    fun a(algorithm: String?, provider: Provider?): Any
}
