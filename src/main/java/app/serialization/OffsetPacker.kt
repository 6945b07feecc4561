/*
 * Declares an s0_2 implementation and helpers that pack two Float values into one Long.
 */
package app.serialization

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import Ya.s0_2
import com.google.android.gms.internal.measurement.C5_2
import com.google.android.gms.internal.measurement.z5_2
import androidx.compose.ui.util.packFloats

class OffsetPacker : s0_2 {
    override fun zza(): Any? = (z5_2.b.get() as C5_2).zzb()
}

internal fun Offset.Companion.packOffset(highBits: Float, lowBits: Float) : Long {
    // Masking keeps a negative low float's sign bits out of the high half. For example, the bits
    // of -1f stay 0x00000000BF800000.
    return highBits.toRawBits().toLong().shl(32) or (lowBits.toRawBits().toLong() and 0xFFFFFFFF)
}

internal fun Long.toCenter(): Long {
    return packFloats(unpackFloat1(this) / 2, unpackFloat2(this) / 2)
}
