/*
 * Reports a boolean device setting as a DeviceParameter result. getDeviceParameterResult refuses
 * on API level 33 and above. Below that, it decodes a key string, looks it up in Settings and
 * converts the value with toBooleanOrNull. The companion holds shared mutable state: initKeyTable
 * fills keyTable, which decode reads, and the static init calls it before decoding IDENTIFIER.
 * decode builds a string by copying a slice of the mapped keyTable and then optionally mixing
 * characters, rotating, reversing and shifting them.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.os.Build
import atd.decoding.DecoderState
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.event.CompletionEventImpl
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl
import results.BooleanResults

/**
 * settings defaults to a SystemSettings built from application, but any Settings can be passed in,
 * so lookups can be served without touching device settings.
 */
internal class HapticFeedbackEnabled(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        resultCounter = (resultSeed + 105) % 128
        // On SDK 33 and above no lookup happens and the result is always an
        // UNSUPPORTED_OR_DEPRECATED failure.
        if (Build.VERSION.SDK_INT >= 33) {
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            val step = resultSeed + 31
            resultCounter = step % 128
            if (step % 2 == 0) {
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val unused = 50 / 0
            }
            return failure
        }
        val out = arrayOfNulls<Any>(1)
        decode("", true, intArrayOf(), out)
        // decode leaves its String in out[0]. intern yields the canonical instance, which keys the
        // settings lookup. A null value means the entry is absent.
        val value = settings[(out[0] as String).intern()]
        if (value != null) {
            // toBooleanOrNull returns null for text it cannot read as a boolean, so such values
            // fall through to the failure below.
            val flag = value.toBooleanOrNull()
            if (flag != null) {
                return BooleanResults.success(flag)
            }
        }
        // Both a missing value and an unreadable value end here with the same NULL_OR_BLANK
        // reason.
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var decodeCounter = 0
        private var decodeSeed = 1
        private var resultSeed = 0
        /**
         * keyTable stays null until initKeyTable runs. decode maps a fresh copy of it and never
         * writes back, so the stored table is unchanged between calls.
         */
        private var keyTable: CharArray? = null
        private var resultCounter = 1

        @JvmField
        val IDENTIFIER: String

        init {
            // This must run before decode, because decode copies its characters out of keyTable.
            initKeyTable()
            val out = arrayOfNulls<Any>(1)
            decode("", false, intArrayOf(), out)
            IDENTIFIER = (out[0] as String).intern()
            resultCounter = (resultSeed + 37) % 128
        }

        @JvmStatic
        fun initKeyTable() {
            keyTable = charArrayOf()
        }

        // Decodes an obfuscated string and stores the result in out[0].
        private fun decode(encoded: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            val step = decodeSeed + 7
            decodeCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val bytes = encoded?.toByteArray(charset(""))
            val state = DecoderState()
            // params must hold at least four entries, in the order start, length, shift, rotation.
            // Extra entries are ignored.
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = keyTable
            if (table != null) {
                decodeCounter = (decodeSeed + 3) % 128
                val size = table.size
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    mapped[i] = Response.Builder.mapTableChar(table[i])
                }
                table = mapped
            }
            var chars = CharArray(length)
            // Copies length characters starting at start. System.arraycopy throws if the table is
            // null or the range falls outside it.
            System.arraycopy(table, start, chars, 0, length)
            if (bytes != null) {
                val mixed = CharArray(length)
                state.index = 0
                decodeCounter = (decodeSeed + 25) % 128
                var previous = '\u0000'
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    if (bytes[index] == 1.toByte()) {
                        mixed[index] = TextAutoCaps.Companion.decodeFlaggedChar(chars[index], previous)
                    } else {
                        mixed[index] = AuthenticationRequestParametersImpl.decodeChainedChar(chars[index], previous)
                    }
                    previous = mixed[state.index]
                    // The loop ends only when state.index reaches length, so termination rests on
                    // this call moving the index forward.
                    CompletionEventImpl.advanceIndex(state, state)
                }
                chars = mixed
            }
            // This is a left rotation by rotation places. For "abcde" with rotation 2, "ab" moves
            // to positions 3–4 and "cde" to 0–2, giving "cdeab". rotation must not exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // The array is reversed end to end, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= length) {
                        break
                    }
                    decodeCounter = (decodeSeed + 47) % 128
                    reversed[index] = chars[length - index - 1]
                    index++
                    state.index = index
                }
                chars = reversed
            }
            // params[2] is subtracted from every character code. With shift 3, 'd' becomes 'a'.
            if (shift > 0) {
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= length) {
                        break
                    }
                    chars[index] = chars[index] - params[2]
                    index++
                    state.index = index
                }
            }
            // out[0] is written only after every step, so callers casting it always see the final
            // string.
            out[0] = String(chars)
        }
    }
}
