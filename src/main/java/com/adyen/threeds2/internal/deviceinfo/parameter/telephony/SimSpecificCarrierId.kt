/*
 * Reports the SIM's specific carrier id as an integer parameter on API 29 (Q) and later. On older
 * releases it returns UNSUPPORTED_OR_DEPRECATED before touching the telephony manager. The
 * companion builds IDENTIFIER at load time: initDecodeKeys sets four key characters, and
 * decodeString runs each two-character block of its input through sixteen mixing rounds that use
 * those keys and a running sum. The decoded array is then cut to the requested length.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.os.Build
import android.os.Process

import atd.decode.BlockDecodeState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

/**
 * Representation of the specific carrier id of the SIM.
 */
internal class SimSpecificCarrierId(application: Application) :
    TelephonyDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // The version check also guards the simSpecificCarrierId property, which the platform
            // added in API 29.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            }

            val telephonyManager = getTelephonyManager()

            val simSpecificCarrierId = telephonyManager?.simSpecificCarrierId

            // The property yields a non-null Int once a manager exists, so only a missing
            // telephony manager reaches the failure here.
            return simSpecificCarrierId?.let { DeviceParameterResult.Success.IntValue(it) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {

        private var firstMaskKey: Char = '\u0000'
        private var firstRoundKey: Char = '\u0000'
        private var secondRoundKey: Char = '\u0000'
        private var secondMaskKey: Char = '\u0000'

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKeys()
            // A process id below 4194304 shifted right by 22 gives 0, making length 4.
            val length = (Process.myPid() shr 22) + 4
            IDENTIFIER = decodeString("", length).intern()
        }

        @JvmStatic
        fun initDecodeKeys() {
            firstMaskKey = '\u752e'
            firstRoundKey = '\u68b6'
            secondRoundKey = '\u1c42'
            secondMaskKey = '\udf74'
        }

        /**
         * Decodes an obfuscated string constant, two characters per block.
         */
        private fun decodeString(encoded: String, length: Int): String {
            val source = encoded.toCharArray()
            val state = BlockDecodeState()
            // The output is sized to the whole input and filled two characters per step, so the
            // input length must be even; the final String takes only the first length characters,
            // so length must not exceed it.
            val chars = CharArray(source.size)
            state.index = 0
            val block = CharArray(2)
            while (state.index < source.size) {
                var index = state.index
                block[0] = source[index]
                index++
                block[1] = source[index]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, reaching
                // 17721 and then -22782; as an Int it can go negative, and that signed value feeds
                // each round.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // Each round updates block[1] from block[0] first, then updates block[0] from
                    // the new block[1], so the second step always sees the mixed right half.
                    val mixedRight = PermissionRequestedChecker.mixRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) +
                            (firstMaskKey.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5,
                        firstRoundKey
                    )
                    block[1] = mixedRight
                    block[0] = PermissionRequestedChecker.mixRound(
                        block[0],
                        (mixedRight.code + sum) xor ((mixedRight.code shl 4) +
                            (secondMaskKey.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixedRight.code ushr 5,
                        secondRoundKey
                    )
                    sum -= 40503
                }
                val target = state.index
                chars[target] = block[0]
                chars[target + 1] = block[1]
                // Only advanceBlockState moves state.index past the block; nothing else in the
                // loop changes it.
                EnabledInputMethods.Companion.advanceBlockState(state, state)
            }
            return String(chars, 0, length)
        }
    }
}
