/*
 * Reads one value from an injected settings source and reports it as a device parameter,
 * succeeding only when the value passes a format check. Every string the class needs is produced
 * at run time by the private decode routine: the settings name, the public IDENTIFIER and the
 * check's regular expression. decode shifts each char using the companion's key, so initKey must
 * have run before any decode call. The companion's init block ensures this for IDENTIFIER.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration

import atd.codec.CharShiftState

import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.event.RuntimeErrorEventImpl

class AndroidId(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    /**
     * Looks up the decoded settings name. A missing value and a value that fails isValidId both
     * fall through to the same NULL_OR_BLANK failure, so callers cannot tell them apart.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult =
        settings.get(
            decode(
                SystemClock.elapsedRealtime().compareTo(0L) + 106,
                1 - (ViewConfiguration.getLongPressTimeout() shr 16),
                "",
                true,
                TextUtils.indexOf("", "", 0) + 10
            ).intern()
        )?.takeIf { it.isValidId() }
            ?.let { identifier ->
                DeviceParameterResult.Success.StringValue(identifier)
            } ?: run {
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {

        /**
         * Every decode call passes this to shiftChar, and it stays zero until initKey runs.
         */
        private var key: Int = 0

        @JvmField
        val IDENTIFIER: String

        init {
            // Must come before the decode below, or IDENTIFIER would be built with a key of zero.
            initKey()
            IDENTIFIER = decode(
                59 - Process.getGidForName(""),
                -TextUtils.indexOf("", '0', 0),
                "",
                true,
                3 - Process.getGidForName("")
            ).intern()
        }

        @JvmStatic
        fun initKey() {
            key = 1599387417
        }

        private fun String.isValidId(): Boolean {
            val pattern = decode(
                TextUtils.lastIndexOf("", '0') + 71,
                6 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                "",
                false,
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 12
            ).intern()
            // Both tests must hold, so a string the pattern accepts is still rejected unless its
            // length is exactly 16.
            return Regex(pattern).matches(this) && length == 16
        }

        // Shifts every character, rotates the result left by `rotation` and optionally reverses it.
        private fun decode(shift: Int, rotation: Int, source: String, reverse: Boolean, length: Int): String {
            val chars = source.toCharArray()
            val state = CharShiftState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                state.current = chars[index]
                result[index] = (state.current.code + shift).toChar()
                result[index] = InvalidInputException.shiftChar(result[index], key)
                RuntimeErrorEventImpl.nextChar(state, state)
            }
            // Rotates left by copying. For length 5, rotation 2 and "abcde", copy[0..1] lands at
            // result[3..4] and copy[2..4] at result[0..2], giving "cdeab".
            if (rotation > 0) {
                state.offset = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.offset, state.offset)
                System.arraycopy(copy, state.offset, result, 0, length - state.offset)
            }
            // Reversal runs after rotation, so "cdeab" from the rotation example becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    RuntimeErrorEventImpl.nextChar(state, state)
                }
                result = reversed
            }
            return String(result)
        }
    }
}
