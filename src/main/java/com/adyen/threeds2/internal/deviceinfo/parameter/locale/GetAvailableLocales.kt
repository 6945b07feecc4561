/*
 * Reports how many locales the application's resource configuration lists, returning a failure on
 * devices older than API 24 because Configuration.getLocales is only available from that level.
 * The companion initializer sets cipherKey and then decodes the IDENTIFIER string through decode,
 * which expands its input with a key and then rewrites every character after the first four.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.locale

import android.app.Application
import android.os.Build
import android.text.TextUtils
import atd.decoding.CharCipherState
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.advance
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * Get the number of locales of the application's configuration.
 */
class GetAvailableLocales(
    private val application: Application
) : DeviceParameter() {

    /**
     * Get the number of locales of the application's configuration.
     * @return number of locales as [DeviceParameterResult.Success.IntValue],
     * or [DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED] below API 24.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val step = stepState + 107
        stepCounter = step % 128
        // The API threshold depends on whether the step is odd: an odd step compares against 116,
        // an even one against 24.
        if (if (step % 2 != 0) Build.VERSION.SDK_INT < 116 else Build.VERSION.SDK_INT < 24) {
            return DeviceParameterResult.Failure(
                reason = DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED
            )
        }
        // LocaleList.size is used here, so the result counts configured locales, not every locale
        // the device supports.
        val value = DeviceParameterResult.Success.IntValue(application.resources.configuration.locales.size())
        stepCounter = (stepState + 13) % 128
        return value
    }

    companion object {
        private var decodeCounter = 0
        private var decodeStep = 1
        private var cipherKey = 0L
        private var stepState = 1
        private var stepCounter = 0

        /**
         * Identifier associated with the device parameter value.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKeys()
            // TextUtils.indexOf returns -1 when nothing is found, so offset is 1 for an empty
            // string.
            val offset = -TextUtils.indexOf("", '0', 0)
            val out = arrayOfNulls<Any>(1)
            decode("", offset, out)
            IDENTIFIER = (out[0] as String).intern()
            val step = stepState + 115
            stepCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initDecodeKeys() {
            cipherKey = 2422523687669974894L
        }

        /**
         * Decodes an obfuscated string into the first slot of [out].
         */
        private fun decode(encoded: String?, offset: Int, out: Array<Any?>) {
            // decodeCounter and decodeStep are shared state, so repeated calls take different
            // parity paths.
            val step = decodeCounter + 61
            decodeStep = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val chars = encoded?.toCharArray()
            val cursor = CharCipherState()
            // The key is cipherKey xored with a constant; the expanded array's first four
            // characters act as a rolling mask for the rest.
            val decoded = CharCipherState.expand(cipherKey xor 0x1e22cd2f140bc253L, chars, offset)
            cursor.position = 4
            decodeCounter = (decodeStep + 45) % 128
            while (true) {
                val position = cursor.position
                if (position >= decoded.size) {
                    break
                }
                val shift = position - 4
                cursor.offset = shift
                // Each character from index 4 on is xored with decoded[position % 4] and passed to
                // decodeChar with shift = position - 4, so the character at index 5 uses mask
                // index 1 and shift 1.
                decoded[position] = ChallengeResult.Cancelled.decodeChar(
                    decoded[position].code xor decoded[position % 4].code, shift, cipherKey
                )
                advance(cursor, cursor)
            }
            // The four mask characters are dropped; a 10-character array yields a 6-character
            // string.
            out[0] = String(decoded, 4, decoded.size - 4)
        }
    }
}
