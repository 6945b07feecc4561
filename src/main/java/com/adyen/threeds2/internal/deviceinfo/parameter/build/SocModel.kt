/*
 * Reports Build.SOC_MODEL as a device parameter and decodes this parameter's IDENTIFIER when the
 * class loads. It follows the same order as its sibling parameters: the key is set, then the
 * literal is decoded. decode makes two passes. The first turns each encoded char into a long using
 * a seeded state and the masked key. The second narrows each long back to a char. Below API level
 * S the result is an UNSUPPORTED_OR_DEPRECATED Failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.widget.ExpandableListView

import atd.cipher.SeededCipherState

import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName

// [ANDROID] android.os.Build SOC_MODEL
class SocModel : DeviceParameter() {
    companion object {
        // Counters driving the decoder's control flow
        private var decodeParity = 0
        private var decodeTicker = 1
        /**
         * Decoding key, set by initKey. decode uses it only after XORing it with a fixed mask.
         */
        private var key = 0L
        // Counters driving the control flow of the other members
        private var flowTicker = 1
        private var flowParity = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKey()
            // Packed position 0L is a group position, so getPackedPositionChild returns -1 and the
            // seed is 40973.
            val seed = 40972 - ExpandableListView.getPackedPositionChild(0L)
            val result = arrayOfNulls<Any>(1)
            decode("\u40b9\ue0c4\u00d7\ua0ea", seed, result)
            IDENTIFIER = (result[0] as String).intern()
            val next = flowTicker + 97
            flowParity = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes an encoded literal and stores the text in result[0]
        private fun decode(encoded: String?, seed: Int, result: Array<Any?>) {
            // A null literal throws here through !!.
            val chars = encoded!!.toCharArray()
            val state = SeededCipherState()
            state.seed = seed
            // values and decoded both match the input length, so each encoded char yields exactly
            // one output char.
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                decodeTicker = (decodeParity + 99) % 128
                // Each char is transformed with the seeded state and XORed with the masked key.
                // The value stays a full long until the second pass.
                values[index] = SimCarrierIdName.Companion.transform(chars[index], state, state) xor (key xor 0x754218d93382158bL)
                // The loop only ends if advance raises state.index.
                ChallengeMessageRequest.advance(state, state)
            }
            val decoded = CharArray(length)
            // The index is reset so the second pass walks the same positions again.
            state.index = 0
            decodeParity = (decodeTicker + 73) % 128
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                // toInt().toChar() keeps only the low 16 bits of each long.
                decoded[index] = values[index].toInt().toChar()
                ChallengeMessageRequest.advance(state, state)
            }
            result[0] = String(decoded)
        }

        @JvmStatic
        fun initKey() {
            key = -9075308926370294413L
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
        flowParity = (flowTicker + 93) % 128
        // Build.SOC_MODEL exists only from API 31 (S), so earlier releases report a failure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
        val value: DeviceParameterResult = DeviceParameterResult.Success.StringValue(Build.SOC_MODEL)
        val next = flowTicker + 41
        flowParity = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }
}
