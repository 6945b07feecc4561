/*
 * Reads one system setting as a boolean, but only on API levels from M up to, not including,
 * TIRAMISU; every other level gets Failure with UNSUPPORTED_OR_DEPRECATED. The setting key and
 * IDENTIFIER both come from decode. decode turns a slice of encodedChars into chars using charKey
 * and a key char passed in on each call, so the companion init must call initKeys first.
 * branchSeed and branchState are updated mod 128 in init and on each call, and their parity picks
 * which branch runs.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import atd.codec.IndexCursor
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull

class VibrateWhenRinging(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The until range is half-open, so API 23 through 32 read the setting and API 33 and up
        // fall to the unsupported failure.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M until Build.VERSION_CODES.TIRAMISU) {
            val key = TextUtils.getCapsMode("", 0, 0).toChar()
            val minVolume = AudioTrack.getMinVolume()
            // length is 20 plus the sign of AudioTrack.getMinVolume(): 21 if it is positive, 20 if
            // it is zero, 19 if it is negative.
            val length = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 20
            val offset = MotionEvent.axisFromString("") + 1
            val out = arrayOfNulls<Any>(1)
            decode(key, length, offset, out)
            val value = settings.get((out[0] as String).intern())

            if (value != null) {
                // On the first call after init, branchState is 30, so step is 47 and branchSeed
                // becomes 47; the odd step goes on to parse.
                val step = branchState + 17
                branchSeed = step % 128
                if (step % 2 == 0) {
                    value.toBooleanOrNull()
                    throw NullPointerException()
                }
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    val result = DeviceParameterResult.Success.BooleanValue(flag)
                    // Continuing that trace, nextStep is 110 and branchState becomes 110; the even
                    // step returns the boolean result.
                    val nextStep = branchSeed + 63
                    branchState = nextStep % 128
                    if (nextStep % 2 != 0) {
                        throw NullPointerException()
                    }
                    return result
                }
            }
            // A missing setting and a value that does not parse as a boolean both end here with
            // NULL_OR_BLANK.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
    }

    companion object {
        private var decryptFlow = 0
        private var decryptFlowAlt = 1
        /**
         * encodedChars is lateinit, so decode throws if it runs before initKeys assigns the array.
         * charKey is passed to decodeChar for every char.
         */
        private lateinit var encodedChars: CharArray
        private var branchSeed = 1
        private var charKey: Long = 0
        private var branchState = 0

        @JvmField
        val IDENTIFIER: String

        init {
            // initKeys runs before decode because decode reads both encodedChars and charKey.
            initKeys()
            val key = (44330 - MotionEvent.axisFromString("")).toChar()
            val length = 4 - Color.alpha(0)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val offset = 21 - elapsedRealtime.compareTo(0L)
            val out = arrayOfNulls<Any>(1)
            decode(key, length, offset, out)
            IDENTIFIER = (out[0] as String).intern()
            // branchSeed still holds its initial 1 here, so branchState becomes 30.
            branchState = (branchSeed + 29) % 128
        }

        // Decodes `length` chars of the encoded table starting at `offset` into out[0].
        private fun decode(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            val cursor = IndexCursor()
            // decode runs in two passes over length slots. The first pass stores one Long per
            // position, computed by decodeChar from encodedChars[offset + index], the position,
            // charKey and key; the table must therefore cover offset through offset + length − 1.
            // A length of 0 gives an empty string.
            val values = LongArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= length) {
                    break
                }
                decryptFlow = (decryptFlowAlt + 21) % 128
                values[index] = GetInstallerPackageName.Companion.decodeChar(
                    NoEntryChallengeInput.widenChar(encodedChars[offset + index]),
                    cursor.index,
                    charKey,
                    key,
                )
                CancelledChallengeInput.advanceIndex(cursor, cursor)
                decryptFlow = (decryptFlowAlt + 51) % 128
            }
            val chars = CharArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= length) {
                    break
                }
                decryptFlowAlt = (decryptFlow + 51) % 128
                // Narrowing through Int to Char keeps only the low 16 bits of each Long; for
                // example, 65601 (0x10041) becomes 'A' (0x41).
                chars[index] = values[index].toInt().toChar()
                CancelledChallengeInput.advanceIndex(cursor, cursor)
            }
            out[0] = String(chars)
        }

        @JvmStatic
        fun initKeys() {
            // Sets the char table that decode indexes from offset, together with the key that is
            // mixed into every decoded char.
            charKey = -7235591832426082153L
            encodedChars = charArrayOf()
        }
    }
}
