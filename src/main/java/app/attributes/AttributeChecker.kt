/*
 * Implements s0_2 by returning zzc() of the object read from H4.b, cast to L4_2, and offers a
 * static check on TypedArray indices.
 */
package app.attributes

import Ya.s0_2
import android.content.res.TypedArray
import com.google.android.gms.internal.measurement.H4
import com.google.android.gms.internal.measurement.L4_2

class AttributeChecker : s0_2 {
    override fun zza(): Any? = (H4.b.get() as L4_2).zzc()

    companion object {
        @JvmStatic
        fun requireAttribute(typedArray: TypedArray, index: Int) {
            // An index with no value throws at once.
            if (!typedArray.hasValue(index)) {
                throw IllegalArgumentException("Attribute not defined in set.")
            }
        }
    }
}
