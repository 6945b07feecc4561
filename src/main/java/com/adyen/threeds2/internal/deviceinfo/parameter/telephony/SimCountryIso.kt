/*
 * Reports the SIM country ISO code as a string only when the platform value is exactly two
 * characters long; otherwise it returns a null-or-blank failure. At class load the companion
 * object sets its decoder key and decodes IDENTIFIER through SimCarrierIdName's native d.
 * Referring to SimCarrierIdName.Companion initializes that class first, which loads the native
 * library.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.telephony.TelephonyManager
import android.view.Gravity

import atd.decoding.NativeCipherState

import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason

internal class SimCountryIso(
    application: Application
) : TelephonyDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            val manager: TelephonyManager? = telephonyManager
            if (manager != null) {
                val step = flowStep + 111
                flowTurn = step % 128
                var countryIso: String? = null
                if (step % 2 != 0) {
                    manager.simCountryIso
                    throw NullPointerException()
                }
                // The value is neither trimmed nor case-changed. "us" succeeds, while "", "u" or
                // "usa" fall through to the failure.
                val simCountryIso: String? = manager.simCountryIso
                if (simCountryIso != null) {
                    flowStep = (flowTurn + 39) % 128
                    if (simCountryIso.length == 2) {
                        val check = flowStep + 125
                        flowTurn = check % 128
                        if (check % 2 != 0) {
                            throw NullPointerException()
                        }
                        countryIso = simCountryIso
                    }
                    if (countryIso != null) {
                        return DeviceParameterResult.Success.StringValue(countryIso)
                    }
                }
            }
            return DeviceParameterResult.Failure(Reason.NULL_OR_BLANK)
        }

    companion object {
        // Counters that steer the branches of the decoder and the getter.
        private var decodeStep = 0
        private var decodeTurn = 1
        private var decodeKey = 0L
        private var flowTurn = 0
        private var flowStep = 1

        @JvmField
        val IDENTIFIER: String

        init {
            initDecoderKey()
            // Gravity 0 has no relative-direction flag, so getAbsoluteGravity returns it unchanged
            // and the seed is 27397.
            val seed = 27397 - Gravity.getAbsoluteGravity(0, 0)
            val result = arrayOfNulls<Any>(1)
            decode("", seed, result)
            IDENTIFIER = (result[0] as String).intern()
            val step = flowTurn + 99
            flowStep = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Rebuilds an encoded string through the native mixer, one character at a time.
        private fun decode(data: String?, seed: Int, result: Array<Any?>) {
            // Data must be non-null because of chars!! below. The seed is stored in the state
            // before the first native call, which receives that state.
            val chars = data?.toCharArray()
            val state = NativeCipherState()
            state.seed = seed
            val length = chars!!.size
            val values = LongArray(length)
            state.index = 0
            // The first pass fills one 64-bit value per character from d and decodeKey, and
            // advanceNative is what moves state.index. The counter's parity chooses between
            // division and XOR.
            while (true) {
                val position = state.index
                if (position >= chars.size) {
                    break
                }
                val turn = decodeStep + 85
                decodeTurn = turn % 128
                if (turn % 2 == 0) {
                    values[position] = SimCarrierIdName.Companion.d(chars[position].code, state, state) /
                            (decodeKey - 8449343172051604875L)
                } else {
                    val mixed = SimCarrierIdName.Companion.d(chars[position].code, state, state)
                    // XOR with decodeKey and the constant is applied on top of the native result.
                    values[position] = decodeKey xor 0x754218d93382158bL xor mixed
                }
                ChallengeMessageRequest.advanceNative(state, state)
            }
            // The second pass narrows each value to a char, so only its low 16 bits are kept.
            val output = CharArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= chars.size) {
                    break
                }
                val turn = decodeTurn + 123
                decodeStep = turn % 128
                if (turn % 2 != 0) {
                    output[position] = values[position].toInt().toChar()
                    ChallengeMessageRequest.advanceNative(state, state)
                    77 / 0
                    continue
                }
                output[position] = values[position].toInt().toChar()
                ChallengeMessageRequest.advanceNative(state, state)
            }
            // The result has exactly one character for each input character.
            result[0] = String(output)
        }

        @JvmStatic
        fun initDecoderKey() {
            decodeKey = -5084080280973409398L
        }
    }
}
