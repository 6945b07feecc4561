/*
 * Reads one secure-settings value and reports it as a boolean device parameter. The settings key
 * is not kept as plain text: the companion rebuilds it with decode from a slice of keyChars and
 * keySeed, once into IDENTIFIER during class initialisation and again on every lookup.
 * getDeviceParameterResult asks the injected Settings for that key, parses the answer with
 * toBooleanOrNull and passes a parsed flag to ComposeCache.toBooleanValue. A missing or unparsable
 * value becomes a NULL_OR_BLANK failure. The companion counters and key are shared by every
 * instance.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.view.View
import atd.state.IndexState
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import util.ComposeCache

/**
 * settings defaults to a SecureSettings built from the application, but any Settings can be passed
 * instead, which lets the lookup run against something other than the device's real secure
 * settings.
 */
internal class AccessibilityDisplayInversionEnabled(
    application: Application,
    private val settings: Settings = SecureSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            flowParity = (flowCounter + 25) % 128
            // The key is decoded afresh here rather than taken from IDENTIFIER. The arguments are
            // fixed. resolveOpacity(0, 0) returns 0 because both opacities are equal, so the key
            // char is 17229. combineMeasuredStates(0, 0) and Color.green(0) are both 0, giving
            // length 39 and offset 0.
            val value = settings.get(
                decode(
                    (17229 - Drawable.resolveOpacity(0, 0)).toChar(),
                    View.combineMeasuredStates(0, 0) + 39,
                    Color.green(0)
                ).intern()
            )
            // A null value and a text that toBooleanOrNull cannot parse both fall through to the
            // same failure below.
            if (value != null) {
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    flowCounter = (flowParity + 87) % 128
                    val result = ComposeCache.toBooleanValue(flag)
                    flowCounter = (flowParity + 51) % 128
                    return result
                }
            }
            val failure = DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
            )
            flowParity = (flowCounter + 95) % 128
            return failure
        }

    companion object {

        // Counters that drive the opaque branches around the string decoding.
        private var decodeCounter = 0
        private var decodeParity = 1
        private var flowParity = 1
        /**
         * Assigned only by initKey. decode indexes it at offset + index, so reading it before
         * initKey throws UninitializedPropertyAccessException. Every offset + length passed to
         * decode must also stay within its size.
         */
        private lateinit var keyChars: CharArray
        /**
         * Passed to decodeValue for every character. It stays 0 until initKey runs.
         */
        private var keySeed = 0L

        @JvmField
        val IDENTIFIER: String

        private var flowCounter = 0

        init {
            // initKey must run first because decode reads both keyChars and keySeed.
            initKey()
            // Thread priorities run from -20 to 19, so adding 20 gives 0..39 and shr 6 gives key
            // char 0. getTrimmedLength("") is 0, so the length is 4. indexOf("", '0') is -1, so
            // the offset is 39.
            IDENTIFIER = decode(
                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                4 - TextUtils.getTrimmedLength(""),
                38 - TextUtils.indexOf("", '0')
            ).intern()
            val step = flowParity + 109
            flowCounter = step % 128
            if (step % 2 != 0) {
                val unused = 33 / 0
            }
        }

        // Restores an encoded string constant from a slice of the key table.
        private fun decode(key: Char, length: Int, offset: Int): String {
            val state = IndexState()
            val values = LongArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                decodeCounter = (decodeParity + 67) % 128
                values[index] = GetInstallerPackageName.Companion.decodeValue(
                    NoEntryChallengeInput.toKeyValue(keyChars[offset + index]),
                    state.index,
                    keySeed,
                    key
                )
                CancelledChallengeInput.advance(state, state)
            }
            val chars = CharArray(length)
            // The index must be reset to 0 before the second pass, since the first pass left it at
            // length.
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                // toInt().toChar() keeps only the low 16 bits of each decoded long.
                chars[index] = values[index].toInt().toChar()
                CancelledChallengeInput.advance(state, state)
            }
            val result = String(chars)
            val step = decodeParity + 25
            decodeCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        @JvmStatic
        fun initKey() {
            keySeed = -5933752804904519104L
            keyChars = charArrayOf()
        }
    }
}
