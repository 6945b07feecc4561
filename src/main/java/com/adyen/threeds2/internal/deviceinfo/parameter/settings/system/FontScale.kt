/*
 * Reads one system setting, parses it as a Float and reports it as a float device parameter when
 * it falls within an accepted range. decodeChars produces the setting key and IDENTIFIER from the
 * single 14-char table set in initEncodedChars. The key comes from the 10 chars at offset 0 and
 * IDENTIFIER from the 4 chars at offset 10. A missing, non-numeric or out-of-range value yields a
 * NULL_OR_BLANK failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import atd.decoding.CharDecoderState
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings

class FontScale(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val settings = this.settings
        val seed = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
        // getDeadChar(0, 0) has no accent to combine and returns 0, and Color.red(0) is 0, so the
        // key comes from the first 10 table chars.
        val length = KeyEvent.getDeadChar(0, 0) + 10
        val offset = Color.red(0)
        val out = arrayOfNulls<Any>(1)
        decodeChars(seed, length, offset, out)
        val value = settings.get((out[0] as String).intern())
        if (value != null) {
            counterA = (counterB + 19) % 128
            // toFloatOrNull returns null for text that is not a number, which also ends in the
            // failure.
            var number: Float? = value.toFloatOrNull()
            if (number != null) {
                val next = counterA + 113
                counterB = next % 128
                // Comparisons with NaN are false, so NaN never passes. When next is odd, any value
                // from 0.0 up passes; when it is even, only values of at least 2.0 pass. So 1.3
                // passes only in the odd case.
                if (if (next % 2 == 0) !(number >= 2.0f) else !(number >= 0.0f)) {
                    number = null
                }
                if (number != null) {
                    return DeviceParameterResult.Success.FloatValue(number)
                }
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        @JvmField
        val IDENTIFIER: String

        private var decodeCounterA = 0
        private var decodeCounterB = 1
        private var encodedChars: CharArray? = null
        private var counterA = 0
        private var charKey = 0L
        private var counterB: Int

        /**
         * initEncodedChars runs before decodeChars, which reads encodedChars and charKey.
         */
        init {
            counterB = 1
            initEncodedChars()
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val seed = (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()
            // Both timing defaults are far below 65536, so shr 16 turns them into 0, giving length
            // 4 and offset 10.
            val length = 4 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val offset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 10
            val out = arrayOfNulls<Any>(1)
            decodeChars(seed, length, offset, out)
            IDENTIFIER = (out[0] as String).intern()
            counterB = (counterA + 101) % 128
        }

        @JvmStatic
        fun initEncodedChars() {
            charKey = -525877263881255193L
            encodedChars = charArrayOf(
                '\uaa2e', '\u4688', '\u7378', '\u6c31', '\u18ab', '\u3550', '\u2631', '\ud2e0',
                '\ucf5c', '\uf80a', '\uaa09', '\u46d6', '\u7326', '\u6c73'
            )
        }

        // Decodes `length` obfuscated chars starting at `offset` and stores the resulting string in out[0].
        private fun decodeChars(seed: Char, length: Int, offset: Int, out: Array<Any?>) {
            val state = CharDecoderState()
            // The first pass stores one decoded Long per char, and the second pass narrows them
            // into chars.
            val values = LongArray(length)
            state.charIndex = 0
            while (true) {
                val index = state.charIndex
                if (index >= length) {
                    break
                }
                val next = decodeCounterA + 105
                decodeCounterB = next % 128
                // An even counter reads from offset shr index, an odd one from offset + index. The
                // second form walks the slice in order, so offset 10 reads 10, 11, 12, 13.
                if (next % 2 == 0) {
                    values[index] = GetInstallerPackageName.decodeChar(
                        NoEntryChallengeInput.mixChar(encodedChars!![offset shr index]),
                        state.charIndex,
                        charKey,
                        seed
                    )
                } else {
                    values[index] = GetInstallerPackageName.decodeChar(
                        NoEntryChallengeInput.mixChar(encodedChars!![offset + index]),
                        state.charIndex,
                        charKey,
                        seed
                    )
                }
                // The loop ends only through advanceIndex, the only step that moves charIndex.
                CancelledChallengeInput.advanceIndex(state, state)
            }
            val chars = CharArray(length)
            state.charIndex = 0
            decodeCounterA = (decodeCounterB + 29) % 128
            while (true) {
                val index = state.charIndex
                if (index >= length) {
                    break
                }
                // toInt().toChar() keeps the low 16 bits of each decoded value.
                chars[index] = values[index].toInt().toChar()
                CancelledChallengeInput.advanceIndex(state, state)
            }
            out[0] = String(chars)
        }
    }
}
