/*
 * Reports the screen density in dpi, read from the current resource Configuration rather than from
 * DisplayMetrics, and reports negative values as a failure. At class load the companion sets its
 * seed and then builds IDENTIFIER by turning each char into a long and narrowing it back to a
 * char.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics

import android.app.Application
import android.text.TextUtils
import atd.decoding.DecodeLongState
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName

/**
 * Provides a standard version of the density measured in dpi (dots per inch). Example: 240, 320,
 * 480.
 */
class DensityDpi(private val application: Application) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val densityDpi = application.resources.configuration.densityDpi
        // Zero counts as a valid result; only a negative dpi becomes a Failure.
        return if (densityDpi >= 0) {
            DeviceParameterResult.Success.IntValue(densityDpi)
        } else {
            DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
            )
        }
    }

    companion object {
        private var seed = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            // Must run before decode, which xors every value with seed and would otherwise see 0.
            initSeed()
            IDENTIFIER = decode("", TextUtils.getCapsMode("", 0, 0) + 37871).intern()
        }

        @JvmStatic
        fun initSeed() {
            seed = -7466414896283613906L
        }

        // Each char is mixed with the key into a long, masked with the seed and narrowed back to a char.
        private fun decode(encoded: String, key: Int): String {
            val input = encoded.toCharArray()
            val state = DecodeLongState()
            // The key is stored on state, the object passed to mixChar for each char.
            state.key = key
            val length = input.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < input.size) {
                val index = state.index
                // seed xor the constant is the same for every char, so the values differ only by
                // what mixChar returns.
                values[index] = SimCarrierIdName.Companion.mixChar(input[index], state, state) xor
                    (seed xor 0x754218d93382158bL)
                ChallengeMessageRequest.advanceIndex(state, state)
            }
            val output = CharArray(length)
            state.index = 0
            while (state.index < input.size) {
                // toInt().toChar() keeps only the low 16 bits of each long.
                output[state.index] = values[state.index].toInt().toChar()
                ChallengeMessageRequest.advanceIndex(state, state)
            }
            return String(output)
        }
    }
}
