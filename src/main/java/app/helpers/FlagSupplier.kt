/*
 * Supplies a value by reading the object held in B4_2.b and calling its zza.
 */
package app.helpers

import app.ads3.ValueSupplier
import com.google.android.gms.internal.measurement.B4_2
import com.google.android.gms.internal.measurement.E4_2

class FlagSupplier : ValueSupplier {
    override fun zza(): Any {
        return (B4_2.b.get() as E4_2).zza()
    }
}
