/*
 * Reports Build.FINGERPRINT as a string parameter result, and at class load decodes IDENTIFIER
 * from a source string. decode works on chars two at a time. It runs 16 rounds in which the right
 * char is mixed from the left and then the left from the new right, both through
 * PermissionRequestedChecker.mixRound, using the four char keys set by initKeys. initKeys must run
 * before decode.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.text.TextUtils

import atd.decoder.PairDecoderState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

class Fingerprint : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
            val check = guardCounter + 81
            guardState = check % 128
            if (check % 2 == 0) {
                DeviceParameterResult.Success.StringValue(Build.FINGERPRINT)
                throw NullPointerException()
            }
            return DeviceParameterResult.Success.StringValue(Build.FINGERPRINT)
        }

    companion object {

        private const val KEY_MASK = 0x7ccf099184049c05L

        private var decodeFlow = 0
        private var decodeFlowSeed = 1
        private var firstLeftKey = '\u0000'
        private var guardCounter = 0
        private var firstRightKey = '\u0000'
        private var secondRightKey = '\u0000'
        private var secondLeftKey = '\u0000'
        private var guardState = 0

        @JvmField
        val IDENTIFIER: String

        init {
            guardState = 1
            initKeys()
            // The number of chars kept must not exceed the decoded array size, or String(decoded,
            // 0, length) throws.
            val length = TextUtils.getCapsMode("", 0, 0) + 4
            val result = arrayOfNulls<Any>(1)
            decode("", length, result)
            IDENTIFIER = (result[0] as String).intern()
            val check = guardCounter + 99
            guardState = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string two chars at a time in 16 rounds, keeping the first length chars.
        private fun decode(source: String?, length: Int, result: Array<Any?>) {
            // source must be non-null (the !! throws otherwise) and of even length, since each
            // step reads index and index + 1.
            val chars = source?.toCharArray()
            val state = PairDecoderState()
            val decoded = CharArray(chars!!.size)
            state.index = 0
            val pair = CharArray(2)
            while (true) {
                var index = state.index
                if (index >= chars.size) {
                    break
                }
                decodeFlowSeed = (decodeFlow + 115) % 128
                pair[0] = chars[index]
                index++
                pair[1] = chars[index]
                // sum drops by 40503 each round: 58224, then 17721, then -22782, and so on for 16
                // rounds.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    decodeFlow = (decodeFlowSeed + 33) % 128
                    val right = pair[1]
                    val left = pair[0]
                    val mixed = PermissionRequestedChecker.mixRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) + (firstLeftKey.code.toLong() xor KEY_MASK).toInt().toChar().code),
                        left.code ushr 5,
                        firstRightKey
                    )
                    pair[1] = mixed
                    // The left char is mixed from the already updated right char, so swapping
                    // these two steps changes the output.
                    pair[0] = PermissionRequestedChecker.mixRound(
                        pair[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) + (secondLeftKey.code.toLong() xor KEY_MASK).toInt().toChar().code),
                        mixed.code ushr 5,
                        secondRightKey
                    )
                    sum -= 40503
                    round++
                    decodeFlow = (decodeFlowSeed + 117) % 128
                }
                val position = state.index
                decoded[position] = pair[0]
                decoded[position + 1] = pair[1]
                // The pair is written back at the same positions; the loop ends only when
                // advancePair moves state.index to chars.size or beyond.
                EnabledInputMethods.Companion.advancePair(state, state)
            }
            // Keeps just the first length decoded chars.
            result[0] = String(decoded, 0, length)
        }

        @JvmStatic
        fun initKeys() {
            // The four keys read in every round of decode.
            firstLeftKey = '\u29bc'
            firstRightKey = '\u5989'
            secondRightKey = '\u024c'
            secondLeftKey = '\ud248'
        }
    }
}
