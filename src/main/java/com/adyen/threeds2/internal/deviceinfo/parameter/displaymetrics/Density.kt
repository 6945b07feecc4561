/*
 * Reports the screen density from the DisplayMetrics captured by the base class, always as a
 * Success FloatValue with no range check. At class load the companion loads its key chars and then
 * builds IDENTIFIER through decode. decode takes a slice of the unmasked key chars and combines
 * each char with the previous result. It can then rotate, reverse and shift the slice, in that
 * order.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics

import android.app.Application
import atd.decoding.DecodeBitState
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps
import com.adyen.threeds2.internal.event.CompletionEventImpl
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl

/**
 * Provides the density of the Android™ device. Example: 0.75, 1.0, 1.5.
 */
class Density(application: Application) : DisplayMetricsDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.FloatValue {
        return DeviceParameterResult.Success.FloatValue(
            displayMetrics.density
        )
    }

    companion object {
        private var keyChars: CharArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            // Runs first so that decode finds keyChars set rather than null.
            initKeyChars()
            IDENTIFIER = decode("", true, intArrayOf()).intern()
        }

        @JvmStatic
        fun initKeyChars() {
            keyChars = charArrayOf()
        }

        // params: offset into the key chars, length, shift subtracted from each char, rotation.
        private fun decode(encoded: String, reverse: Boolean, params: IntArray): String {
            // ISO-8859-1 gives one byte per char, so flags[i] lines up with position i of the
            // slice.
            val flags = encoded.toByteArray(charset("ISO-8859-1"))
            val state = DecodeBitState()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var alphabet = keyChars
            if (alphabet != null) {
                val source = alphabet
                // Unmasks into a new array and leaves keyChars itself unchanged for later calls.
                alphabet = CharArray(source.size) { Response.Builder.unmaskKeyChar(source[it]) }
            }
            var chars = CharArray(length)
            // Copies length chars starting at offset, so offset + length must not exceed the
            // number of key chars.
            System.arraycopy(alphabet, offset, chars, 0, length)

            val decoded = CharArray(length)
            state.index = 0
            var previous = '\u0000'
            while (state.index < length) {
                val index = state.index
                if (flags[index].toInt() == 1) {
                    decoded[index] = TextAutoCaps.Companion.combineFlagged(chars[index], previous)
                } else {
                    decoded[index] = AuthenticationRequestParametersImpl.combinePlain(chars[index], previous)
                }
                previous = decoded[state.index]
                CompletionEventImpl.advanceIndex(state, state)
            }
            chars = decoded

            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                // Rotates left by rotation. With length 5 and rotation 2, split is 3 and abcde
                // becomes cdeab. A rotation larger than length would make split negative.
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal acts on the already rotated chars, so cdeab becomes baedc.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    state.index++
                }
                chars = reversed
            }
            if (shift > 0) {
                state.index = 0
                while (state.index < length) {
                    // Subtracts the same shift from every char. A zero or negative shift skips
                    // this step.
                    chars[state.index] = chars[state.index] - params[2]
                    state.index++
                }
            }
            return String(chars)
        }
    }
}
