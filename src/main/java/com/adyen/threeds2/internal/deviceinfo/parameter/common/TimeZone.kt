/*
 * Reports the device's UTC offset in minutes as a device parameter, accepting only -720 to 840 and
 * reporting anything else as a failure. The offset comes from the injected converter, which is
 * DefaultTimeZoneConverter unless another is passed. At class load the companion sets its round
 * keys and then builds IDENTIFIER with a pairwise block decoder that reads them.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.text.TextUtils
import atd.decoding.DecodeState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

/**
 * Provides the phone’s time zone offset in minutes to UTC. Range: -720 - 840. Example: 120 is
 * UTC+2 and -180 is UTC-3.
 */
class TimeZone(
    private val converter: TimeZoneConverter = DefaultTimeZoneConverter()
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Widening to Long before the check keeps the same number in the result: 120 passes as
        // LongValue(120), while 841 fails.
        val timeZoneInMinutes = converter.getTimeZoneInMinutes().toLong()
        return if (timeZoneInMinutes in -720..840) {
            DeviceParameterResult.Success.LongValue(
                timeZoneInMinutes
            )
        } else {
            // Out-of-range offsets reuse the NULL_OR_BLANK reason.
            DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
            )
        }
    }

    companion object {
        private var roundKey0 = '\u0000'
        private var roundKey1 = '\u0000'
        private var roundKey2 = '\u0000'
        private var roundKey3 = '\u0000'

        @JvmField
        val IDENTIFIER: String

        init {
            initRoundKeys()
            IDENTIFIER = decode("", 4 - TextUtils.getTrimmedLength("")).intern()
        }

        @JvmStatic
        fun initRoundKeys() {
            roundKey0 = '\u1201'
            roundKey1 = '\u595d'
            roundKey2 = '\u883e'
            roundKey3 = '\u23e4'
        }

        // Block decoder: each pair of chars goes through 16 rounds of a TEA-style Feistel network.
        private fun decode(encoded: String, length: Int): String {
            val input = encoded.toCharArray()
            val state = DecodeState()
            val output = CharArray(input.size)
            state.index = 0
            val block = CharArray(2)
            // Each pass reads the chars at state.index and state.index + 1, so every position
            // reached must leave a second char in input.
            while (state.index < input.size) {
                block[0] = input[state.index]
                block[1] = input[state.index + 1]
                var sum = 58224
                repeat(16) {
                    val left = block[0]
                    // Only the low 16 bits of the key term survive toInt().toChar(), so the value
                    // added to left shl 4 lies in 0..65535.
                    val right = PermissionRequestedChecker.teaDecryptStep(
                        block[1],
                        (left.code + sum) xor ((left.code shl 4) + (roundKey0.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5,
                        roundKey1
                    )
                    // block[1] is replaced first so that the second half-round mixes the new right
                    // value.
                    block[1] = right
                    block[0] = PermissionRequestedChecker.teaDecryptStep(
                        block[0],
                        (right.code + sum) xor ((right.code shl 4) + (roundKey3.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        right.code ushr 5,
                        roundKey2
                    )
                    sum -= 40503
                }
                output[state.index] = block[0]
                output[state.index + 1] = block[1]
                EnabledInputMethods.Companion.advanceIndex(state, state)
            }
            // Only the first length chars are returned, so length must not exceed the input size.
            return String(output, 0, length)
        }
    }
}
