/*
 * Reports the host app's package name, read from the Application passed to the constructor, as a
 * successful string result. IDENTIFIER comes from a different decode than the sibling parameters
 * use. This decode copies a slice of a masked char table and restores each char with help from the
 * previous one. It then optionally rotates, reverses and shifts the slice. initKeyTable fills the
 * table in the companion init and must run before decode, because decode reads keyTable. The
 * companion's counters are shared by every instance and do not alter the returned package name.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.app.Application
import atd.strings.CharCursor
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps
import com.adyen.threeds2.internal.event.CompletionEventImpl
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl

class PackageName(
    private val application: Application
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        val step = resultCounter + 57
        resultState = step % 128
        // packageName is read on each call, so the result follows the Application instance this
        // object was built with.
        val value = DeviceParameterResult.Success.StringValue(application.packageName)
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        resultCounter = (resultState + 45) % 128
        return value
    }

    companion object {
        private var decodeCounter = 0
        private var decodeState = 1
        private var resultCounter = 0
        private var keyTable: CharArray? = null
        private var resultState = 1

        @JvmField
        val IDENTIFIER: String

        /**
         * initKeyTable must come first, because decode copies its slice out of keyTable.
         */
        init {
            initKeyTable()
            val params = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            // Passing true makes decode reverse the slice after rotation and before the optional
            // shift.
            decode("", true, params, out)
            IDENTIFIER = (out[0] as String).intern()
            val step = resultCounter + 79
            resultState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string literal from the key table and stores it in out[0]
        private fun decode(source: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            var bytes: ByteArray? = null
            decodeState = (decodeCounter + 53) % 128
            if (source != null) {
                // ISO-8859-1 encodes each char as exactly one byte, so bytes[i] lines up with
                // slice position i. A null source skips the per-char restore step entirely.
                bytes = source.toByteArray(charset("ISO-8859-1"))
                decodeCounter = (decodeState + 23) % 128
            }
            val cursor = CharCursor()
            // params holds four values in this order: the slice offset in the table, the slice
            // length, the shift amount and the rotation amount.
            val offset = params[0]
            val count = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = keyTable
            // The table is unmasked into a fresh array on each call, so keyTable itself stays
            // masked.
            if (table != null) {
                val length = table.size
                val unmasked = CharArray(length)
                for (i in 0 until length) {
                    unmasked[i] = Response.Builder.unmask(table[i])
                }
                table = unmasked
            }
            var chars = CharArray(count)
            // Copies count chars starting at offset, so offset + count must stay within the table.
            System.arraycopy(table, offset, chars, 0, count)
            if (bytes != null) {
                val decoded = CharArray(count)
                cursor.position = 0
                var previous = '\u0000'
                while (cursor.position < count) {
                    val index = cursor.position
                    // A flag byte of 1 selects one restore function and any other value selects
                    // restoreChar. Both also take the previously decoded char, so each output char
                    // depends on the one before it.
                    if (bytes[index] == 1.toByte()) {
                        decodeCounter = (decodeState + 19) % 128
                        decoded[index] = (null as TextAutoCaps.Companion?)!!.decodeChar(chars[index], previous)
                    } else {
                        decoded[index] = AuthenticationRequestParametersImpl.restoreChar(chars[index], previous)
                    }
                    previous = decoded[cursor.position]
                    CompletionEventImpl.advanceChar(cursor, cursor)
                }
                chars = decoded
            }
            // Rotation moves the first rotation chars to the end. With count 5 and rotation 2,
            // "abcde" becomes "cdeab": copy[0..2) goes to index 3 and copy[2..5) goes to index 0.
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(chars, 0, copy, 0, count)
                val split = count - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal runs after rotation, and swapping the two steps would give a different
            // result.
            if (reverse) {
                val reversed = CharArray(count)
                cursor.position = 0
                while (cursor.position < count) {
                    var index = cursor.position
                    reversed[index] = chars[count - index - 1]
                    index++
                    cursor.position = index
                    decodeState = (decodeCounter + 117) % 128
                }
                chars = reversed
            }
            // Shifting runs last and subtracts params[2] from each char code; for example, 'e'
            // with a shift of 2 becomes 'c'.
            if (shift > 0) {
                cursor.position = 0
                while (cursor.position < count) {
                    var index = cursor.position
                    val step = decodeState + 31
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        chars[index] = (chars[index].code shr params[3]).toChar()
                        index /= 0
                    } else {
                        chars[index] = chars[index] - params[2]
                        index++
                    }
                    cursor.position = index
                }
            }
            // The whole slice becomes the string, with no length cut as in the pair decoders.
            out[0] = String(chars)
        }

        @JvmStatic
        fun initKeyTable() {
            keyTable = charArrayOf()
        }
    }
}
