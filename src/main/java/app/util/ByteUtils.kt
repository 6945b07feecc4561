/*
 * Byte arrays are converted to and from lowercase two-character-per-byte hex strings. The object
 * also returns the first element of an iterable or a default value, and trims a list by range.
 */
package app.util

import com.google.android.gms.internal.ads.QZ
import com.google.android.gms.internal.ads.RZ
import com.google.android.gms.internal.ads.eY

/** Helpers for iterables, hex strings and lists. */
object ByteUtils {

    /** Returns the first element of [iterable], or [defaultValue] if it is empty. */
    @JvmStatic
    fun firstOrDefault(
        iterable: RZ<Any?>,
        defaultValue: String,
    ): Any? {
        val iterator = QZ(iterable)
        return if (iterator.hasNext()) {
            iterator.next()
        } else {
            defaultValue
        }
    }

    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val length = bytes.size
        // Each byte becomes exactly two characters, so the capacity is twice the byte count.
        val out = StringBuilder(length + length)
        for (value in bytes) {
            // toInt sign-extends, and masking with 15 keeps just the nibble. For example, byte
            // 0xAB is -85, and (-85 shr 4) and 15 is 10, which gives 'a'; -85 and 15 is 11, which
            // gives 'b'.
            out.append("0123456789abcdef"[value.toInt() shr 4 and 15])
            out.append("0123456789abcdef"[value.toInt() and 15])
        }
        return out.toString()
    }

    @JvmStatic
    fun fromHex(string: String): ByteArray {
        // An empty string passes and yields an empty array.
        require(string.length % 2 == 0) {
            "Expected a string of even length"
        }
        val size = string.length / 2
        val dst = ByteArray(size)
        for (index in 0 until size) {
            val pos = index + index
            // Character.digit accepts upper- and lowercase hex digits and returns -1 for anything
            // else.
            val high = Character.digit(string[pos], 16)
            val low = Character.digit(string[pos + 1], 16)
            if (high == -1 || low == -1) {
                throw IllegalArgumentException(
                    "input is not hexadecimal"
                )
            }
            // The value is in the range 0 to 255, and toByte wraps values above 127, so "ff"
            // becomes -1.
            dst[index] =
                (high * 16 + low).toByte()
        }
        return dst
    }

    /**
     * Removes the elements after [toIndex] that match [predicate], then removes
     * every element from [fromIndex] up to but not including [toIndex].
     */
    @JvmStatic
    fun <T : Any?> removeMatchingRange(
        list: MutableList<T>,
        predicate: eY<T>,
        fromIndex: Int,
        toIndex: Int,
    ) {
        // Both loops walk downward so that a removal never shifts an index not yet visited. The
        // element at toIndex is neither tested nor removed. For example, with [a,b,c,d,e],
        // fromIndex 1 and toIndex 3, only e is tested, and then indices 2 and 1 are removed.
        for (i in list.size - 1 downTo toIndex + 1) {
            if (predicate.zza(list[i])) {
                list.removeAt(i)
            }
        }
        for (i in toIndex - 1 downTo fromIndex) {
            list.removeAt(i)
        }
    }
}
