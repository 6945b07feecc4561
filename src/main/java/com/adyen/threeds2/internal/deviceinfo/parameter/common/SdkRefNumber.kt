/*
 * Supplies the SDK reference number as a string parameter. It builds an SdkIdentifier from the
 * application and a PreferencesManager and returns what that identifier reports. The companion
 * stores a 64-bit key through initDecoder, and its init block then runs a keyed character decoder
 * once to fill IDENTIFIER.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.app.Application
import android.os.SystemClock
import atd.decoding.KeyedDecodeState
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.advanceKeyedState
import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.persistence.PreferencesManager
import kotlin.math.sign

class SdkRefNumber(
    private val application: Application
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        // Each call builds its own manager and identifier, so this class keeps nothing between
        // calls.
        val preferencesManager = PreferencesManager.newInstance()

        val sdkIdentifier = SdkIdentifier(application, preferencesManager)

        return DeviceParameterResult.Success.StringValue(value = sdkIdentifier.getSdkReferenceNumber())
    }

    companion object {
        private var decodeKey = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            initDecoder()
            val out = arrayOfNulls<Any>(1)
            // For any positive elapsed time since boot the sign is 1, so the seed passed is 0.
            decode("", 1 - SystemClock.elapsedRealtime().sign, out)
            IDENTIFIER = (out[0] as String).intern()
        }

        @JvmStatic
        fun initDecoder() {
            decodeKey = 5008664963636825835L
        }

        // Decodes an obfuscated string with the keyed stream and stores it in out[0].
        private fun decode(encoded: String?, seed: Int, out: Array<Any?>) {
            val chars = encoded?.toCharArray()
            val state = KeyedDecodeState()
            // prepare gets the key xored with a fixed mask. The array it returns holds four
            // leading chars that serve as a repeating mask for the rest.
            val result = KeyedDecodeState.prepare(decodeKey xor 0x1e22cd2f140bc253L, chars, seed)
            // Decoding starts at index 4. Each later char is xored with result[index % 4] and
            // passed with its position counted from 4, so index 9 uses result[1] and offset 5.
            state.index = 4
            while (state.index < result.size) {
                val index = state.index
                state.offset = index - 4
                result[index] = ChallengeResult.Cancelled.decodeChar(
                    result[index].code xor result[index % 4].code,
                    state.offset,
                    decodeKey
                )
                advanceKeyedState(state, state)
            }
            // The four leading mask chars are left out of the output.
            out[0] = String(result, 4, result.size - 4)
        }
    }
}
