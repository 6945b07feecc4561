package nullability

import com.google.android.gms.internal.measurement.k5_2
import com.google.android.gms.internal.measurement.m5_2
import app.ads3.ConfigSupplier
import geometry.Fraction

fun Float.toFraction() = Fraction(this, 1.0F)

/**
 * Picks an element of this set. In [newMode] the first of [given] and [elementOf] found in the set is used
 * unless [forward] is set; otherwise the set, without [forward] if present, yields its first element.
 */
fun <T> Set<T>.resolveMatch(
    given: T?,
    elementOf: T?,
    forward: T?,
    newMode: Boolean
): T? {
    if (newMode) {
        val correctNullability = when {
            this.contains(given) -> given
            this.contains(elementOf) -> elementOf
            else -> null
        }

        // Null when the picked element equals given (both may be null) and forward equals
        // elementOf; otherwise forward wins over the pick.
        return if (correctNullability == given && forward == elementOf) null else forward ?: correctNullability
    }

    val effectiveSet = if (forward != null) this.minus(forward).toSet() else this
    // Throws NoSuchElementException when the set is empty or held only forward.
    return effectiveSet.first()
}

class MeasurementSupplier : ConfigSupplier {
    override fun get(): Any? = (m5_2.b.get() as k5_2).zzb()
}
