/*
 * Reports the hardware serial from Build.getSerial on API 26 (O) and later. A serial equal to a
 * string decoded at call time, a null serial and a SecurityException are all reported as
 * MISSING_PERMISSION, and earlier API levels get UNSUPPORTED_OR_DEPRECATED. decode turns each
 * encoded character into a Long through decodeChar XOR the unmasked charKey, then narrows the
 * results to chars in a second pass. Both IDENTIFIER and the comparison string come from decode,
 * which needs charKey, so initDecoderKeys runs first in init.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.annotation.SuppressLint
import android.media.AudioTrack
import android.os.Build
import android.view.ViewConfiguration
import atd.decoding.KeyedCursor
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName

@Suppress("DEPRECATION")
internal class Serial : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val step = callCounter + 39
        callState = step % 128
        // Build.getSerial exists only from API 26, which is why older levels fall through to
        // UNSUPPORTED_OR_DEPRECATED.
        if (step % 2 == 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                var serialResult: String? = readSerial()
                // For long-press timeouts below 65536 ms the shift is 0, giving a key of 54181.
                val decodeKey = 54181 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val out = arrayOfNulls<Any>(1)
                decode("\ue7e6\u3458\u40b2\u9d12\ua968\uc5dd\u1223", decodeKey, out)
                // A serial that matches the decoded string is treated the same as no serial.
                if (serialResult == (out[0] as String).intern()) {
                    serialResult = null
                }
                if (serialResult == null) {
                    val result = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
                    callCounter = (callState + 63) % 128
                    return result
                }
                val next = callCounter + 15
                callState = next % 128
                if (next % 2 == 0) {
                    DeviceParameterResult.Success.StringValue(serialResult)
                    throw NullPointerException()
                }
                return DeviceParameterResult.Success.StringValue(serialResult)
            } catch (securityException: SecurityException) {
                // Permission missing
            }
            // Reached when getSerial throws SecurityException, which Android raises when the
            // caller lacks the permission the platform requires for the serial.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
    }

    internal companion object {
        private const val CHAR_MASK = 0x754218d93382158bL

        private var flowCounter = 0
        private var flowState = 1
        private var callCounter = 0
        private var charKey = 0L
        private var callState = 1

        @JvmField
        val IDENTIFIER: String

        init {
            initDecoderKeys()
            val minVolume = AudioTrack.getMinVolume()
            // The sign of the minimum track volume picks the key: positive gives 41410, zero
            // 41411, negative 41412.
            val decodeKey = 41411 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val out = arrayOfNulls<Any>(1)
            decode("\ue7d2\u4660\ua420\u02e9", decodeKey, out)
            IDENTIFIER = (out[0] as String).intern()
            val step = callCounter + 13
            callState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes each character with the given key and stores the resulting string in out[0].
        private fun decode(encoded: String, decodeKey: Int, out: Array<Any?>) {
            val step = flowState + 123
            flowCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val chars = encoded.toCharArray()
            val cursor = KeyedCursor()
            cursor.key = decodeKey
            val length = chars.size
            // Values are kept as Long because decodeChar's result is XORed with a 64-bit key; the
            // second pass keeps only the low 16 bits of each value when narrowing to Char.
            val decoded = LongArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= chars.size) {
                    break
                }
                flowState = (flowCounter + 91) % 128
                // The cursor carries both decodeKey and the index into decodeChar; both loops end
                // only because advanceCursor moves index forward.
                decoded[index] = SimCarrierIdName.Companion.decodeChar(chars[index], cursor, cursor) xor (charKey xor CHAR_MASK)
                ChallengeMessageRequest.advanceCursor(cursor, cursor)
            }
            val result = CharArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= chars.size) {
                    break
                }
                result[index] = decoded[index].toInt().toChar()
                ChallengeMessageRequest.advanceCursor(cursor, cursor)
            }
            val text = String(result)
            val next = flowState + 49
            flowCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            out[0] = text
        }

        /**
         * The lint check is suppressed because getDeviceParameterResult catches the
         * SecurityException that getSerial can throw.
         */
        @SuppressLint("MissingPermission")
        private fun readSerial(): String {
            val step = callCounter + 35
            callState = step % 128
            if (step % 2 == 0) {
                DecoyBranch.run()
                throw NullPointerException()
            }
            return Build.getSerial()
        }

        /**
         * decode XORs each value with charKey after it is unmasked with CHAR_MASK, so this must be
         * set before any decode call.
         */
        private fun initDecoderKeys() {
            charKey = 7849987648177959448L
        }
    }
}
