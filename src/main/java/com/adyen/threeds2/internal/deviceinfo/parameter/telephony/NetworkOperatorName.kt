/*
 * Reports TelephonyManager.networkOperatorName as a string parameter, returning a NULL_OR_BLANK
 * failure on CDMA networks or when the manager or name is null. At class load, initDecodeKeys sets
 * four char keys and decodeString turns a four-char cipher text into IDENTIFIER: each pair of
 * chars goes through repeated rounds that alternately mix the right and left halves, and only the
 * first length chars are kept.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application

import cipher.state.PairDecodeState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

class NetworkOperatorName(application: Application) : TelephonyDeviceParameter(application) {

    companion object {
        private var decodeCounter = 0
        private var decodeCursor = 1
        private var flowCounter = 1
        private var lowAddKey = '\u0000'
        private var highMixKey = '\u0000'
        private var highAddKey = '\u0000'
        private var lowMixKey = '\u0000'

        @JvmField
        val IDENTIFIER: String

        private var flowState = 0

        init {
            initDecodeKeys()
            // myPid() shr 22 is 0 for any PID below 4194304, so length is 4, the whole cipher
            // text.
            val length = 4 - (android.os.Process.myPid() shr 22)
            val out = arrayOfNulls<Any>(1)
            decodeString("\u7c78\ubeb6\ue5e7\u1516", length, out)
            IDENTIFIER = (out[0] as String).intern()
            val step = flowCounter + 17
            flowState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string, two chars per block over 16 rounds, and stores it in out[0].
        private fun decodeString(cipherText: String?, length: Int, out: Array<Any?>) {
            decodeCursor = (decodeCounter + 49) % 128
            val cipher = cipherText?.toCharArray()
            val state = PairDecodeState()
            // result has the cipher's size and each block writes index and index + 1, so the
            // cipher text needs an even length.
            val result = CharArray(cipher!!.size)
            state.index = 0
            val pair = CharArray(2)
            while (true) {
                var position = state.index
                if (position >= cipher.size) {
                    break
                }
                val step = decodeCounter + 117
                decodeCursor = step % 128
                val parity = step % 2
                // sum starts at 58224 and drops by 40503 after each round, so each round mixes
                // with a different value.
                var sum = 58224
                if (parity == 0) {
                    pair[1] = cipher[position]
                    pair[0] = cipher[position]
                } else {
                    pair[0] = cipher[position]
                    position++
                    pair[1] = cipher[position]
                }
                // Order matters: the left half is mixed with the updated right half, not the one
                // read at the start of the round.
                for (round in 0 until 16) {
                    decodeCounter = (decodeCursor + 25) % 128
                    val right = pair[1]
                    val left = pair[0]
                    val mixedRight = PermissionRequestedChecker.mixRound(right,
                        (left.code + sum) xor ((left.code shl 4) + (lowAddKey.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5, lowMixKey)
                    pair[1] = mixedRight
                    pair[0] = PermissionRequestedChecker.mixRound(pair[0],
                        (mixedRight.code + sum) xor ((mixedRight.code shl 4) + (highAddKey.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixedRight.code ushr 5, highMixKey)
                    sum -= 40503
                }
                val index = state.index
                result[index] = pair[0]
                result[index + 1] = pair[1]
                // advancePair moves state.index on to the next block; the loop ends once it
                // reaches the cipher size.
                EnabledInputMethods.Companion.advancePair(state, state)
                decodeCursor = (decodeCounter + 19) % 128
            }
            // Keeps the first length chars; a length greater than the cipher size throws.
            out[0] = String(result, 0, length)
        }

        @JvmStatic
        fun initDecodeKeys() {
            lowAddKey = '\ubfa5'
            lowMixKey = '\ue3c5'
            highMixKey = '\u2d44'
            highAddKey = '\ue344'
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val step = flowCounter + 85
        flowState = step % 128
        if (step % 2 != 0) {
            isNetworkCdma()
            throw NullPointerException()
        }
        // On a CDMA network the name isn't queried at all.
        if (isNetworkCdma()) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
        return getTelephonyManager()?.let { telephonyManager ->
            val operatorStep = flowCounter + 87
            flowState = operatorStep % 128
            if (operatorStep % 2 != 0) {
                telephonyManager.networkOperatorName
                throw NullPointerException()
            }
            // The inner return leaves with the name directly, so an empty name counts as success;
            // a null name or manager falls to the elvis failure.
            telephonyManager.networkOperatorName?.let { networkOperatorName ->
                return DeviceParameterResult.Success.StringValue(networkOperatorName)
            }
        } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
}
