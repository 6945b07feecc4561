/*
 * Reports a boolean device parameter read from global settings under a key that is decoded on each
 * call. It fails with NULL_OR_BLANK when the value is missing or not a boolean. The companion's
 * init block sets the shift key before decoding IDENTIFIER. Both strings go through one private
 * decode routine that shifts, rotates and optionally reverses characters.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.ViewConfiguration

import atd.cipher.ShiftCipherState

import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.event.RuntimeErrorEventImpl

@Suppress("Unused")
class WaitForDebugger(
    application: Application,
    private val settings: Settings = GlobalSettings(application),
) : DeviceParameter() {

    /**
     * The key is built fresh and interned on every call, so equal keys share one String instance.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val scrollFriction = ViewConfiguration.getScrollFriction()
        // The last argument is the output length, 16 plus the sign of the scroll friction: 15, 16
        // or 17 for a negative, zero or positive friction.
        val settingKey = decode(
            197 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
            1 - TextUtils.indexOf("", '0'),
            "",
            true,
            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 16,
        ).intern()
        // A missing setting and a value that toBooleanOrNull cannot parse both give null here, so
        // each ends in the same NULL_OR_BLANK failure rather than a false Success.
        return settings[settingKey]?.toBooleanOrNull()
            ?.let { waitForDebuggerSet -> DeviceParameterResult.Success.BooleanValue(waitForDebuggerSet) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        /**
         * Holds 0 until initShiftKey runs. decode passes it to shiftChar, so a decode run before
         * initialisation uses a different key.
         */
        private var shiftKey = 0

        @JvmField
        val IDENTIFIER: String

        init {
            // Must run before the decode below, because decode reads shiftKey.
            initShiftKey()
            IDENTIFIER = decode(
                148 - TextUtils.getTrimmedLength(""),
                2 - ImageFormat.getBitsPerPixel(0),
                "",
                false,
                Color.alpha(0) + 4,
            ).intern()
        }

        @JvmStatic
        fun initShiftKey() {
            shiftKey = 1599387457
        }

        // Decodes a hidden string: shifts each char, rotates the result and optionally reverses it.
        private fun decode(offset: Int, rotation: Int, encoded: String, reverse: Boolean, length: Int): String {
            val source = encoded.toCharArray()
            val state = ShiftCipherState()
            var result = CharArray(length)
            state.index = 0
            // Each output char is the source char at the same index plus offset, then shifted with
            // shiftKey. The loop ends only once advance moves state.index up to length.
            while (state.index < length) {
                val index = state.index
                state.currentChar = source[index]
                result[index] = (state.currentChar.code + offset).toChar()
                result[index] = InvalidInputException.shiftChar(result[index], shiftKey)
                RuntimeErrorEventImpl.advance(state, state)
            }
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                // Together these two copies rotate the array left by rotation, moving the first
                // rotation chars to the end: with length 5 and rotation 2, abcde becomes cdeab.
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Mirrors the array, so output index i takes result[length - 1 - i]. A zero length
            // gives an empty string.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = result[length - index - 1]
                    RuntimeErrorEventImpl.advance(state, state)
                }
                result = reversed
            }
            return String(result)
        }
    }
}
