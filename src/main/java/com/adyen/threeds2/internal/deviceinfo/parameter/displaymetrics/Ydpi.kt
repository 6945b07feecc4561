/*
 * Reports the display's vertical dots per inch as a float device parameter and, at class load,
 * builds IDENTIFIER one character at a time. decodeString maps each entry of the four-entry
 * charTable through NoEntryChallengeInput.charKey and then GetInstallerPackageName.decodeChar,
 * using the character index, seedValue and a key char, and stores a Long per position. A second
 * pass narrows those values to chars. initTables must run first because decoding reads charTable
 * and seedValue.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics

import android.app.Application
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import decoder.state.CharDecoderState

public class Ydpi public constructor(application: Application) :
    DisplayMetricsDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.FloatValue {
        // There is no branch here: seed is set to 45 both before and after the result is built.
        seed = (callCounter + 45) % 128
        val result = DeviceParameterResult.Success.FloatValue(displayMetrics.ydpi)
        seed = (callCounter + 45) % 128
        return result
    }

    public companion object {
        private var decodeCounter = 0
        private var decodeToggle = 1
        private var charTable: CharArray? = null
        private var callCounter = 0
        private var seedValue = 0L
        private var seed = 0

        @JvmField
        public val IDENTIFIER: String

        init {
            seed = 1
            initTables()
            // With reqModes 0, getCapsMode returns 0, so the key is char 8776.
            val key = (8776 - TextUtils.getCapsMode("", 0, 0)).toChar()
            // Double-tap timeouts under 65536 shift to 0, giving a length of 4, which matches
            // charTable's size.
            val length = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 4
            // Thread priorities run from -20 to 19, so adding 20 gives 0..39, and the shift by 6
            // makes offset 0.
            val offset = (Process.getThreadPriority(0) + 20) shr 6
            val out = arrayOfNulls<Any>(1)
            decodeString(key, length, offset, out)
            IDENTIFIER = (out[0] as String).intern()
            seed = (callCounter + 9) % 128
        }

        // Decodes each character of the identifier from the char table and writes the result into out[0].
        @JvmStatic
        private fun decodeString(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            val state = CharDecoderState()
            val codes = LongArray(length)
            state.index = 0
            // From decodeToggle 1, decodeCounter becomes 54.
            decodeCounter = (decodeToggle + 53) % 128
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                // decodeCounter stays 54 through the loop, so step is 77 on every pass, which is
                // odd, and the offset-plus-index branch reads charTable.
                val step = decodeCounter + 23
                decodeToggle = step % 128
                if (step % 2 == 0) {
                    codes[index] = GetInstallerPackageName.decodeChar(NoEntryChallengeInput.charKey(charTable!![offset
                            % index]), state.index, seedValue, key)
                } else {
                    codes[index] = GetInstallerPackageName.decodeChar(NoEntryChallengeInput.charKey(charTable!![offset
                            + index]), state.index, seedValue, key)
                }
                // The loop ends only when advanceIndex has moved state.index up to length.
                CancelledChallengeInput.advanceIndex(state, state)
            }
            val chars = CharArray(length)
            state.index = 0
            decodeCounter = (decodeToggle + 45) % 128
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                decodeCounter = (decodeToggle + 67) % 128
                // Narrowing Long to Int and then to Char keeps only the low 16 bits of each
                // decoded value.
                chars[index] = codes[index].toInt().toChar()
                CancelledChallengeInput.advanceIndex(state, state)
            }
            out[0] = String(chars)
        }

        @JvmStatic
        public fun initTables() {
            // Sets the seed and the four chars that decodeString reads, one per output position.
            seedValue = 6405923537492062552L
            charTable = charArrayOf('\u8841', '\u1321', '\ube13', '\u5905')
        }
    }
}
