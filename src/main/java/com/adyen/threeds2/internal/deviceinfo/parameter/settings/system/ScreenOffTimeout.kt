/*
 * Reports a device setting as a positive integer. A setting name is rebuilt at run time by decode,
 * looked up through a Settings source, and the text found is parsed with toPositiveIntOrNull. The
 * companion must set key through initKey before decode first runs, and at class load it also
 * decodes the public IDENTIFIER once. Companion fields are shared by every instance, and the
 * counters written in getDeviceParameterResult play no part in what it returns.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.media.AudioTrack
import android.view.MotionEvent
import atd.cipher.DecodeCursor
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.advanceCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings

/**
 * The application is used only to build the default SystemSettings, and any other Settings can be
 * passed in its place.
 */
class ScreenOffTimeout(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    /**
     * Each call decodes a setting name again with its own seed. It returns an IntValue only when
     * the value exists and parses, and a NULL_OR_BLANK Failure otherwise.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            val minVolume = AudioTrack.getMinVolume()
            // The minimum track volume is reduced to its sign, so only the seeds 1, 0 or -1 can
            // reach decode here.
            val seed = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
            val out = arrayOfNulls<Any>(1)
            decode("", seed, out)
            // The decoded text is interned and used as the key for settings.get, and a null value
            // goes straight to the failure result.
            val value = settings.get((out[0] as String).intern())
            if (value != null) {
                // A value that toPositiveIntOrNull rejects leaves result null, so a setting that
                // is present but unparsable also ends in NULL_OR_BLANK.
                val number = value.toPositiveIntOrNull()
                val result: DeviceParameterResult.Success.IntValue?
                if (number != null) {
                    result = DeviceParameterResult.Success.IntValue(number.toInt())
                } else {
                    resultCounter = (resultStep + 61) % 128
                    result = null
                }
                if (result != null) {
                    resultCounter = (resultStep + 119) % 128
                    return result
                }
            }
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            resultCounter = (resultStep + 19) % 128
            return failure
        }

    companion object {
        // Counters that only feed the control-flow obfuscation.
        private var decodeCounter = 0
        private var decodeStep = 1
        private var resultStep = 1
        private var resultCounter = 0

        private var key = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            // This must run before decode, because decode reads key and key stays 0 until initKey
            // sets it.
            initKey()
            val seed = -1 - MotionEvent.axisFromString("")
            val out = arrayOfNulls<Any>(1)
            decode("", seed, out)
            IDENTIFIER = (out[0] as String).intern()
            // resultStep is never reassigned in this class, so step is always 1 + 73 = 74. That is
            // even, so the throw below is not taken.
            val step = resultStep + 73
            resultCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string and stores it in out[0].
        private fun decode(encoded: String?, seed: Int, out: Array<Any?>) {
            // When encoded is null, chars stays null and DecodeCursor.prepare receives that null.
            var chars: CharArray? = null
            if (encoded != null) {
                decodeStep = (decodeCounter + 49) % 128
                chars = encoded.toCharArray()
            }
            val cursor = DecodeCursor()
            // The prepared array starts with four chars that act as a repeating pad, and
            // everything from index 4 on is payload. The array must therefore hold at least four
            // chars for the final String call.
            val decoded = DecodeCursor.prepare(key xor 0x1e22cd2f140bc253L, chars, seed)
            cursor.position = 4
            decodeCounter = (decodeStep + 69) % 128
            while (true) {
                val position = cursor.position
                if (position >= decoded.size) {
                    break
                }
                // offset is the payload index. For example, position 6 gives offset 2, and that
                // char is first XORed with pad char 6 % 4 = 2 before decodeChar combines it with
                // the offset and key.
                cursor.offset = position - 4
                val offset = cursor.offset
                decoded[position] = ChallengeResult.Cancelled.decodeChar(
                    decoded[position].code xor decoded[position % 4].code, offset, key
                )
                advanceCursor(cursor, cursor)
            }
            // Only the payload is kept, and the four pad chars are dropped.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        @JvmStatic
        fun initKey() {
            key = -9141374445743771717L
        }
    }
}
