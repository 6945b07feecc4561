/*
 * Implements LocalContext by casting the result of `m5_2.b.get()` to `k5_2` and returning its
 * `zzc()`.
 */
package app.action

import app.ads3.LocalContext

import com.google.android.gms.internal.measurement.k5_2
import com.google.android.gms.internal.measurement.m5_2

class ThreadLocalSupplier : LocalContext {

    override fun zza() =
        (m5_2.b.get() as k5_2).zzc()
}
