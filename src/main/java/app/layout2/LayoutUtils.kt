/*
 * Resolves an alignment line's position for measureResult, falling back to its child's line
 * shifted by the child's position, plus a byte-to-hex helper.
 */
package app.layout2

import i1.a_2
import i1.j_2
import k1.G_2

internal object LayoutUtils {
    fun getAlignmentLine(
        measureResult: G_2,
        alignmentLine: a_2,
    ): Int {
        val child = measureResult.q0()
            ?: error("Child of $measureResult cannot be null when calculating alignment line")
        // A value stored under the line wins; Integer.MIN_VALUE serves as the no-line result
        // throughout.
        return if (measureResult.u0().g().containsKey(alignmentLine)) {
            measureResult.u0().g()[alignmentLine] ?: Integer.MIN_VALUE
        } else {
            // MIN_VALUE from the child means absent, which falls through to MIN_VALUE at the
            // elvis.
            val parentLineValue = child.i(alignmentLine).takeIf { it != Integer.MIN_VALUE }
            if (parentLineValue == null) {
                null
            } else {
                child.f = true
                measureResult.g = true
                measureResult.y0()
                child.f = false
                measureResult.g = false
                // The child position packs x into the high 32 bits and y into the low 32 bits
                if (alignmentLine is j_2) {
                    // Example: w0 = 0x0000000A00000014 adds 20 here from the low half, or 10 in
                    // the else branch from the high half.
                    parentLineValue + (child.w0() and 0xffffffffL).toInt()
                } else {
                    parentLineValue + (child.w0() shr 32).toInt()
                }
            }
        } ?: Integer.MIN_VALUE
    }

    /**
     * Each byte yields two lowercase digits, high nibble first, so capacity is twice the size;
     * toUByte keeps indexes non-negative, e.g. byte -1 becomes 255, giving "ff".
     */
    internal fun ByteArray.toHex(): String {
        val hexChars = "0123456789abcdef"
        return buildString(capacity = this@toHex.size.shl(1)) {
            this@toHex.forEach { byte ->
                val i = byte.toUByte().toInt()
                append(hexChars[i.shr(4)])
                append(hexChars[i and 15])
            }
        }
    }
}
