/*
 * Reports Build.TIME as a long result and at class load fills IDENTIFIER by decoding an encoded
 * string. initDecodeTables sets the four round keys that decode reads, so the init block calls it
 * first. decode walks the input two chars at a time. Each pair goes through sixteen rounds: the
 * second char is updated from the first, then the first from the new second, using a running sum
 * that falls by a fixed step each round. The output is cut to the requested length.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.media.AudioTrack
import android.os.Build
import atd.decode.PairDecodeState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

/**
 * A parameter for the build time.
 */
internal class Time : DeviceParameter() {

    /**
     * @see DeviceParameter.getDeviceParameterResult
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Success.LongValue {
        return DeviceParameterResult.Success.LongValue(Build.TIME)
    }

    companion object {
        /**
         * All four keys stay zero until initDecodeTables runs.
         */
        private var roundKey1 = '\u0000'
        private var roundKey2 = '\u0000'
        private var roundKey3 = '\u0000'
        private var roundKey4 = '\u0000'

        /**
         * A public identifier.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeTables()
            val maxVolume = AudioTrack.getMaxVolume()
            // The sign of the maximum volume gives -1, 0 or 1, so the length passed to decode is
            // 2, 3 or 4.
            val length = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 3
            IDENTIFIER = decode("", length).intern()
        }

        @JvmStatic
        fun initDecodeTables() {
            roundKey1 = '\ub8b7'
            roundKey2 = '\u8c8b'
            roundKey4 = '\ud594'
            roundKey3 = '\u0689'
        }

        /**
         * Decodes an encoded string pair by pair with sixteen mixing rounds each.
         */
        private fun decode(text: String?, length: Int): String {
            val chars = text?.toCharArray()
            val state = PairDecodeState()
            // The input must be non-null and of even size, since each step reads positions index
            // and index + 1.
            val out = CharArray(chars!!.size)
            state.index = 0
            val pair = CharArray(2)
            while (state.index < chars.size) {
                val index = state.index
                pair[0] = chars[index]
                pair[1] = chars[index + 1]
                // The sum restarts at 58224 for every pair and drops by 40503 per round: 58224,
                // 17721, then -22782 from the third round on.
                var sum = 58224
                repeat(16) {
                    val first = pair[0]
                    // Each round mixes the other char with its value shifted left 4 and right 5,
                    // the sum and a round key; converting to Char keeps only the low 16 bits of
                    // the key xor.
                    val mixed = PermissionRequestedChecker.mixRound(
                        pair[1],
                        (first.code + sum) xor ((first.code shl 4) + (roundKey1.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        first.code ushr 5,
                        roundKey2
                    )
                    pair[1] = mixed
                    // The first char is updated from the second char's new value in the same
                    // round, so the two updates must stay in this order.
                    pair[0] = PermissionRequestedChecker.mixRound(
                        pair[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) + (roundKey3.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixed.code ushr 5,
                        roundKey4
                    )
                    sum -= 40503
                }
                val target = state.index
                out[target] = pair[0]
                out[target + 1] = pair[1]
                EnabledInputMethods.advancePair(state, state)
            }
            // Characters past length are dropped; length must not exceed the input size.
            return String(out, 0, length)
        }
    }
}
