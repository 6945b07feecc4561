/*
 * Reports Build.SUPPORTED_64_BIT_ABIS as a list of strings, with a NULL_OR_BLANK Failure when no
 * list can be built. At load, initTable sets up a masked alphabet, a shift seed and two input
 * flags, and then decode builds IDENTIFIER. decode reads its input back to front and looks up each
 * code in the unmasked alphabet, offset by a fixed amount. It then subtracts a shift derived from
 * shiftSeed. The input is bytes if useByteInput is set, chars if useCharInput is set, and ints
 * otherwise. initTable sets both flags, so the load-time call takes the byte path.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.text.TextUtils

import atd.cipher.SubstitutionState

import com.adyen.threeds2.internal.api.Request
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported

import kotlin.collections.p_2

// [ANDROID] android.os.Build SUPPORTED_64_BIT_ABIS
class Supported64BitAbis : DeviceParameter() {
    companion object {
        // Counters driving the decoder's control flow
        private var decodeParity = 0
        private var decodeTicker = 1
        /**
         * The byte flag is checked before the char flag. When both are true, the char and int
         * paths are never reached.
         */
        private var useByteInput = false
        /**
         * Stored masked. Each decode unmasks a new copy and leaves this array unchanged.
         */
        private var alphabet: CharArray? = null
        private var useCharInput = false
        // Counters driving the control flow of the other members
        private var flowParity = 0
        /**
         * Passed to Request.shiftFor to get the amount subtracted from each looked-up char.
         */
        private var shiftSeed = 0
        private var flowTicker = 0

        @JvmField
        val IDENTIFIER: String

        init {
            flowTicker = 1
            initTable()
            // indexOf over the empty range [0, 0) finds nothing and returns -1, so offset is 127.
            val offset = TextUtils.indexOf("", '0', 0, 0) + 128
            val result = arrayOfNulls<Any>(1)
            decode(null, offset, null, "\u0083\u0083\u0082\u0081", result)
            IDENTIFIER = (result[0] as String).intern()
            flowTicker = (flowParity + 119) % 128
        }

        // Maps encoded codes (ints, chars or bytes, read in reverse) through the alphabet
        // and stores the text in result[0]
        private fun decode(codes: IntArray?, offset: Int, charInput: String?, byteInput: String?, result: Array<Any?>) {
            // ISO-8859-1 maps each char below 256 to one byte. Kotlin bytes are signed, so 0x83
            // reads as -125.
            val bytes = byteInput?.toByteArray(Charsets.ISO_8859_1)
            var chars: CharArray? = null
            if (charInput != null) {
                val next = decodeParity + 39
                decodeTicker = next % 128
                if (next % 2 == 0) {
                    chars = charInput.toCharArray()
                    val halt = 99 / 0
                } else {
                    chars = charInput.toCharArray()
                }
            }
            val state = SubstitutionState()
            var table = alphabet
            if (table != null) {
                val ticker = decodeTicker
                decodeParity = (ticker + 61) % 128
                val size = table.size
                val unmasked = CharArray(size)
                decodeParity = (ticker + 53) % 128
                for (k in 0 until size) {
                    unmasked[k] = Is6GhzBandSupported.Companion.unmaskChar(table[k])
                }
                table = unmasked
            }
            // The same shift applies to every output char on all three paths.
            val shift = Request.shiftFor(shiftSeed)
            if (useByteInput) {
                state.length = bytes!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (true) {
                    val index = state.index
                    var last = state.length
                    if (index >= last) {
                        break
                    }
                    last--
                    decoded[index] = (table!![bytes[last - index] + offset].code - shift).toChar()
                    VibrateOn.Companion.advance(state, state)
                }
                result[0] = String(decoded)
                return
            }
            if (useCharInput) {
                val next = decodeTicker + 125
                decodeParity = next % 128
                state.length = chars!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (true) {
                    val index = state.index
                    var last = state.length
                    if (index >= last) {
                        break
                    }
                    last--
                    decoded[index] = (table!![chars[last - index].code - offset].code - shift).toChar()
                    VibrateOn.Companion.advance(state, state)
                }
                result[0] = String(decoded)
                return
            }
            // The int path throws through !! when codes is null.
            state.length = codes!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            decodeParity = (decodeTicker + 41) % 128
            while (true) {
                var index = state.index
                var last = state.length
                if (index >= last) {
                    break
                }
                decodeParity = (decodeTicker + 117) % 128
                last--
                decoded[index] = (table!![codes[last - index] - offset].code - shift).toChar()
                // This path raises the index itself instead of calling VibrateOn's advance.
                index++
                state.index = index
            }
            val text = String(decoded)
            val next = decodeTicker + 81
            decodeParity = next % 128
            if (next % 2 != 0) {
                val halt = 43 / 0
                result[0] = text
                return
            }
            result[0] = text
        }

        @JvmStatic
        fun initTable() {
            shiftSeed = -386062238
            useCharInput = true
            useByteInput = true
            alphabet = charArrayOf('\u2823', '\u2852', '\u282f')
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val next = flowTicker + 17
        flowParity = next % 128
        if (next % 2 != 0) {
            val abis = Build.SUPPORTED_64_BIT_ABIS
            throw NullPointerException()
        }
        val abis = Build.SUPPORTED_64_BIT_ABIS
        // A null array skips straight to the NULL_OR_BLANK failure.
        if (abis != null) {
            val list = p_2.P(abis)
            if (list != null) {
                val after = flowTicker + 25
                flowParity = after % 128
                val value: DeviceParameterResult
                if (after % 2 != 0) {
                    value = DeviceParameterResult.Success.StringsListValue(list)
                    val halt = 36 / 0
                } else {
                    value = DeviceParameterResult.Success.StringsListValue(list)
                }
                return value
            }
        }
        // Reached when the ABI array is null or p_2.P returns null.
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        flowTicker = (flowParity + 49) % 128
        return failure
    }
}
