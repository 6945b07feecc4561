/*
 * Reports the device longitude as a DeviceParameter by asking a Location for its longitude field
 * and mapping the LocationResult to a DeviceParameterResult. A value inside [-180, 180] becomes a
 * DoubleValue. An out-of-range value or a missing fix becomes a NULL_OR_BLANK failure, and denied
 * permissions become MISSING_PERMISSION. IDENTIFIER is decoded once in the companion init, after
 * initKey has set the keyLong that decodeString reads.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.view.View
import atd.strings.KeyedDecoderState
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName

internal class Longitude(private val location: Location) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The lambda runs with the cached android Location as its receiver and selects its
        // longitude.
        val field: LocationResult = location.getLocationField { longitude }
        if (field is LocationResult.Success) {
            var number: Number? = field.getField()
            val doubleValue = number!!.toDouble()
            val i2: Int
            // The bounds are inclusive: 180.0 passes, while 180.5 gives i2 = 0. NaN fails the
            // first comparison and also gives 0.
            i2 = if (-180.0 <= doubleValue) {
                if (doubleValue <= 180.0) {
                    1
                } else {
                    0
                }
            } else {
                lastState = (currentState + 11) % 128
                0
            }
            if (i2 != 0) {
                lastState = (currentState + 57) % 128
            } else {
                // Clearing number sends an out-of-range value to the NULL_OR_BLANK failure below
                // instead of a DoubleValue.
                number = null
            }
            if (number != null) {
                val value: DeviceParameterResult = DeviceParameterResult.Success.DoubleValue(number.toDouble())
                val i = lastState + 7
                currentState = i % 128
                if (i % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return value
            }
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            val i = lastState + 103
            currentState = i % 128
            if (i % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return failure
        }
        // The remaining cases are the two Failure objects, compared by equality; any other
        // LocationResult throws NoWhenBranchMatchedException, as an exhaustive when would.
        if (field == LocationResult.Failure.EmptyOrNull) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
        if (field != LocationResult.Failure.MissingPermissions) {
            throw NoWhenBranchMatchedException()
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
    }

    companion object {
        private var cursor = 0
        private var stepBase = 1
        private var lastState = 0
        private var keyLong = 0L

        @JvmField
        val IDENTIFIER: String

        private var currentState = 1

        init {
            currentState = 1
            // Must run before decodeString, which XORs every character with keyLong.
            initKey()
            IDENTIFIER = decodeString("", 6427 - View.MeasureSpec.getSize(0)).intern()
            currentState = (lastState + 107) % 128
        }

        @JvmStatic
        fun initKey() {
            keyLong = 328497074483755071L
        }

        // Decodes an obfuscated string by mixing each character with the key.
        private fun decodeString(encoded: String?, key: Int): String {
            val chars = encoded?.toCharArray()
            val state = KeyedDecoderState()
            state.key = key
            val length = chars!!.size
            val mixed = LongArray(length)
            state.index = 0
            cursor = (stepBase + 47) % 128
            while (state.index < chars.size) {
                mixed[state.index] = SimCarrierIdName.Companion.mixChar(chars[state.index], state, state) xor
                        (keyLong xor 0x754218d93382158bL)
                ChallengeMessageRequest.advanceIndex(state, state)
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                cursor = (stepBase + 99) % 128
                result[state.index] = mixed[state.index].toInt().toChar()
                ChallengeMessageRequest.advanceIndex(state, state)
            }
            return String(result)
        }

    }
}
