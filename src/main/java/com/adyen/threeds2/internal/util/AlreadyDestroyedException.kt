/*
 * Defines the exception thrown when a destroyed value is read, and builds its message at
 * construction with a companion decoder. The decoder maps each entry of a stored character table
 * into a temporary copy, then reads a source sequence in reverse, turning each element into a
 * table lookup minus a key-derived offset. Its counters live in companion fields, so every
 * instance shares them.
 */
package com.adyen.threeds2.internal.util

import android.view.ViewConfiguration
import atd.codec.RangeCursor
import com.adyen.threeds2.internal.api.Request
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported

/**
 * The message is decoded again for every new instance, with n set to the double-tap timeout
 * shifted right by 16, plus 127. The result is interned, so equal messages share one String
 * object.
 */
class AlreadyDestroyedException : Exception(decode(n = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 127, byteSource = "").intern()) {
    companion object {
        private var decodeCounter: Int = 0
        private var decodeGuard: Int = 1
        private var useChars: Boolean = true
        private var key: Int = -386062315
        private var table: CharArray = charArrayOf()
        private var useBytes: Boolean = true

        // Rebuilds a string by reading the source backwards through the mapped table.
        private fun decode(intSource: IntArray? = null, n: Int, charSource: String? = null, byteSource: String? = null): String {
            // ISO_8859_1 gives exactly one byte per char, but Kotlin bytes are signed, so codes
            // above 127 arrive negative before n is added.
            val bytes = byteSource?.let {
                decodeGuard = (decodeCounter + 83) % 128
                it.toByteArray(Charsets.ISO_8859_1)
            }
            val chars = charSource?.toCharArray()
            val k = RangeCursor()
            // Holds the mapped copy, so the companion table itself is never changed by decoding.
            val tempTable = CharArray(table.size)
            var slot = 0
            while (slot < table.size) {
                val step = decodeCounter + 37
                decodeGuard = step % 128
                tempTable[slot] = Is6GhzBandSupported.mapChar(table[slot])
                // An even step maps the same slot again.
                if (step % 2 != 0) slot++
            }
            // This value is subtracted from every output char code in each mode.
            val v = Request.keyOffset(key)
            when {
                // Both flags start true and no shown code clears them, so calls take this branch.
                useBytes -> return String(CharArray(bytes!!.size).also { res ->
                    k.length = bytes.size
                    k.position = 0
                    while (k.position < k.length) {
                        // Output runs in reverse. For a 3-byte source, res[0] comes from bytes[2]
                        // and res[2] from bytes[0], and each lookup index is the byte value plus
                        // n.
                        res[k.position] = (tempTable[bytes[k.length - 1 - k.position] + n].code - v).toChar()
                        // Nothing else in this loop changes k.position, so the loop ends only
                        // through this call.
                        VibrateOn.advance(k, k)
                    }
                })

                useChars -> return String(CharArray(chars!!.size).also { res ->
                    k.length = chars.size
                    k.position = 0
                    decodeGuard = (decodeCounter + 25) % 128
                    while (k.position < k.length) {
                        val step = decodeGuard + 57
                        decodeCounter = step % 128
                        if (step % 2 != 0) {
                            res[k.position] = (tempTable[chars[k.length - k.position].code % n].code / v).toChar()
                        } else {
                            res[k.position] = (tempTable[chars[k.length - 1 - k.position].code - n].code - v).toChar()
                        }
                        VibrateOn.advance(k, k)
                    }
                })

                else -> {
                    // Same reverse lookup as the byte mode, except the index is the element minus
                    // n, and the position is stepped directly.
                    val result = String(CharArray(intSource!!.size).also { res ->
                        k.length = intSource.size
                        k.position = 0
                        while (k.position < k.length) {
                            res[k.position] = (tempTable[intSource[k.length - 1 - k.position] - n].code - v).toChar()
                            k.position ++
                        }
                    })
                    val step = decodeGuard + 111
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    return result
                }
            }
        }

    }
}
