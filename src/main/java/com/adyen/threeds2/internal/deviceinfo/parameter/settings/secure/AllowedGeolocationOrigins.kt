/*
 * Reads a secure setting and reports its raw text as a string device parameter. The key is rebuilt
 * by a decode that seeds XorState.prepare from keySeed and rewrites each character after a
 * four-character header. It runs once for IDENTIFIER and again on every lookup. Unlike the boolean
 * parameters, any non-null value is returned as it is. Only a null answer produces the
 * NULL_OR_BLANK failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.text.TextUtils
import android.view.ViewConfiguration
import atd.state.XorState
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.nextStep
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings

/**
 * Any Settings can replace the default SecureSettings built from the application.
 */
internal class AllowedGeolocationOrigins(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // The counter parity only chooses between two lookups that differ in their shift.
            // Kotlin masks an Int shift to its low five bits, so shr 110 acts as shr 14. Both
            // shifts yield offset 0 for any key repeat timeout under 16384 ms.
            val step = flowCounter + 99
            flowParity = step % 128
            if (step % 2 == 0) {
                val value = settings.get(
                    decode("", ViewConfiguration.getKeyRepeatTimeout() shr 110).intern()
                )
                if (value != null) {
                    // The text is neither parsed nor trimmed here.
                    return DeviceParameterResult.Success.StringValue(value = value)
                }
            } else {
                val value = settings.get(
                    decode("", ViewConfiguration.getKeyRepeatTimeout() shr 16).intern()
                )
                if (value != null) {
                    return DeviceParameterResult.Success.StringValue(value = value)
                }
            }
            val failure = DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
            )
            flowCounter = (flowParity + 107) % 128
            return failure
        }

    companion object {

        // Counters that drive the opaque branches around the string decoding.
        private var decodeCounter = 0
        private var decodeParity = 1
        private var flowCounter = 0
        private var keySeed = 0L

        @JvmField
        val IDENTIFIER: String

        private var flowParity = 1

        init {
            // keySeed must be set before decode reads it.
            initKey()
            // indexOf on an empty string returns -1, so the offset is 0.
            IDENTIFIER = decode("", TextUtils.indexOf("", '0', 0) + 1).intern()
            val step = flowCounter + 61
            flowParity = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Restores an encoded string constant; the first four characters only seed the key.
        private fun decode(text: String?, offset: Int): String {
            var source: Any? = text
            var counter = decodeCounter
            val step = counter + 87
            decodeParity = step % 128
            if (step % 2 == 0) {
                val unused = 0 / 0
            }
            if (text != null) {
                counter += 119
                decodeParity = counter % 128
                if (counter % 2 == 0) {
                    source = text.toCharArray()
                    val unused = 6 / 0
                } else {
                    source = text.toCharArray()
                }
            }
            val chars = source as CharArray
            val state = XorState()
            val decoded = XorState.prepare(keySeed xor 0x1e22cd2f140bc253L, chars, offset)
            state.index = 4
            while (true) {
                val index = state.index
                if (index >= decoded.size) {
                    break
                }
                decodeCounter = (decodeParity + 75) % 128
                // position counts from the end of the header, so index 5 decodes as position 1 and
                // is xored with decoded[1].
                val position = index - 4
                state.position = position
                decoded[index] = ChallengeResult.Cancelled.decodeChar(
                    decoded[index].code xor decoded[index % 4].code,
                    position,
                    keySeed
                )
                nextStep(state, state)
                decodeCounter = (decodeParity + 39) % 128
            }
            // Only the characters after the four-character header form the returned string.
            return String(decoded, 4, decoded.size - 4)
        }

        @JvmStatic
        fun initKey() {
            keySeed = 6447347539813865335L
        }
    }
}
