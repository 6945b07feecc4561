/*
 * Reports the current SDK transaction identifier as a string parameter. When the identifier has
 * not been generated yet, the result is a NULL_OR_BLANK failure and the exception does not escape.
 * The companion follows the same pattern as ScreenResolution's: initDecoder sets a key, two mode
 * flags and an alphabet, and the init block decodes IDENTIFIER once. Here the byte branch is
 * tested first, and the bytes come from ISO-8859-1 encoding.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.graphics.drawable.Drawable
import atd.decoding.CharDecodeState
import com.adyen.threeds2.internal.SdkTransactionIdentifier
import com.adyen.threeds2.internal.SdkTransactionIdentifierNotGenerated
import com.adyen.threeds2.internal.api.Request
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported

class SdkTransId : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Only SdkTransactionIdentifierNotGenerated is caught; any other exception from reading
        // the value propagates to the caller.
        return try {
            DeviceParameterResult.Success.StringValue(SdkTransactionIdentifier.value)
        } catch (e: SdkTransactionIdentifierNotGenerated) {
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
    }

    companion object {
        private var decodeKey = 0
        private var useChars = false
        private var useBytes = false
        private var alphabet: CharArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            initDecoder()
            val out = arrayOfNulls<Any>(1)
            decode(null, 127 - Drawable.resolveOpacity(0, 0), null, "", out)
            IDENTIFIER = (out[0] as String).intern()
        }

        @JvmStatic
        fun initDecoder() {
            decodeKey = -386062234
            useChars = true
            useBytes = true
            alphabet = charArrayOf()
        }

        // Decodes an obfuscated string through the alphabet table and stores it in out[0].
        private fun decode(codes: IntArray?, offset: Int, encodedChars: String?, encodedBytes: String?, out: Array<Any?>) {
            // ISO-8859-1 turns each char from 0 to 255 into one byte, so the byte count matches
            // the char count.
            val bytes = encodedBytes?.toByteArray(Charsets.ISO_8859_1)
            val chars = encodedChars?.toCharArray()
            val state = CharDecodeState()
            var table = alphabet
            // The table used for lookups is a transformed copy, so repeated decode calls all start
            // from the same stored alphabet.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    mapped[index] = Is6GhzBandSupported.transformChar(table[index])
                }
                table = mapped
            }
            // The mixed key is subtracted from every looked-up char in all three branches.
            val key = Request.mixKey(decodeKey)
            // initDecoder sets useBytes true, so this branch returns before the char and int-array
            // branches are reached.
            if (useBytes) {
                val result = CharArray(bytes!!.size)
                state.length = bytes.size
                state.index = 0
                while (state.index < state.length) {
                    val index = state.index
                    // Bytes are read in reverse and offset is added to them; because bytes are
                    // signed, a byte of -3 with an offset of 130 indexes position 127.
                    result[index] = table!![bytes[state.length - 1 - index] + offset] - key
                    VibrateOn.advanceCharState(state, state)
                }
                out[0] = String(result)
                return
            }
            if (useChars) {
                val result = CharArray(chars!!.size)
                state.length = chars.size
                state.index = 0
                while (state.index < state.length) {
                    val index = state.index
                    // In the char branch offset is subtracted from the char code instead, so the
                    // same input gives different indices than in the byte branch.
                    result[index] = table!![chars[state.length - 1 - index].code - offset] - key
                    VibrateOn.advanceCharState(state, state)
                }
                out[0] = String(result)
                return
            }
            val result = CharArray(codes!!.size)
            state.length = codes.size
            state.index = 0
            while (state.index < state.length) {
                val index = state.index
                // This loop advances state.index itself rather than through advanceCharState.
                result[index] = table!![codes[state.length - 1 - index] - offset] - key
                state.index = index + 1
            }
            out[0] = String(result)
        }
    }
}
