/*
 * Reports the radio firmware version from Build.getRadioVersion, or a NULL_OR_BLANK failure when
 * the platform returns null. When the class loads, the companion init sets four char keys and then
 * decodes a four-character string into IDENTIFIER. decode handles the characters in pairs, and
 * each pair goes through 16 rounds in which both halves are updated through cipherRound while a
 * running sum is lowered. The callCounter/callState and flowCounter/flowState fields are shared
 * counters stepped modulo 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.view.View
import atd.decoding.PairCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

@Suppress("DEPRECATION")
internal class Radio : DeviceParameter() {

    /**
     * Only a null version takes the Failure path; any non-null string is returned as a StringValue
     * as is.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        callState = (callCounter + 91) % 128
        val radioVersion = Build.getRadioVersion()
        if (radioVersion != null) {
            val value = DeviceParameterResult.Success.StringValue(radioVersion)
            callState = (callCounter + 107) % 128
            return value
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    internal companion object {
        private const val ROUND_MASK = 0x7ccf099184049c05L

        private var flowCounter = 0
        private var flowState = 1
        private var firstAddKey = '\u0000'
        private var secondMixKey = '\u0000'
        private var callState = 1
        private var secondAddKey = '\u0000'
        private var firstMixKey = '\u0000'
        private var callCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecoderKeys()
            // getSize(0) is 0, so length is 4, the full length of the encoded string.
            val length = View.MeasureSpec.getSize(0) + 4
            val out = arrayOfNulls<Any>(1)
            decode("\u513a\ueccd\uf018\u2da4", length, out)
            IDENTIFIER = (out[0] as String).intern()
            callCounter = (callState + 45) % 128
        }

        // Decodes the encoded characters pairwise in 16 rounds and stores the first `length` chars in out[0].
        private fun decode(encoded: String, length: Int, out: Array<Any?>) {
            flowState = (flowCounter + 117) % 128
            val chars = encoded.toCharArray()
            val cursor = PairCursor()
            val decoded = CharArray(chars.size)
            cursor.position = 0
            val pair = CharArray(2)
            // Each pass reads chars[index] and chars[index + 1], so the encoded string needs an
            // even length; the loop ends only when advancePair has moved position past the end.
            while (true) {
                val index = cursor.position
                if (index >= chars.size) {
                    break
                }
                pair[0] = chars[index]
                pair[1] = chars[index + 1]
                flowCounter = (flowState + 67) % 128
                // sum starts at 58224 and drops by 40503 in each of the 16 rounds, ending at 58224
                // - 648048 = -589824.
                var sum = 58224
                repeat(16) {
                    val right = pair[1]
                    val left = pair[0]
                    // The right half is mixed with (left + sum) XOR ((left shl 4) + unmasked
                    // firstAddKey), left ushr 5 and firstMixKey; the left half is then updated
                    // from this new right half, so swapping the two steps changes the output.
                    val mixed = PermissionRequestedChecker.cipherRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) + (firstAddKey.code.toLong() xor ROUND_MASK).toInt().toChar().code),
                        left.code ushr 5,
                        firstMixKey
                    )
                    pair[1] = mixed
                    pair[0] = PermissionRequestedChecker.cipherRound(
                        pair[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) + (secondAddKey.code.toLong() xor ROUND_MASK).toInt().toChar().code),
                        mixed.code ushr 5,
                        secondMixKey
                    )
                    sum -= 40503
                }
                val target = cursor.position
                decoded[target] = pair[0]
                decoded[target + 1] = pair[1]
                EnabledInputMethods.Companion.advancePair(cursor, cursor)
            }
            // Only the first length characters are kept, so length must not exceed the encoded
            // size.
            out[0] = String(decoded, 0, length)
        }

        private fun initDecoderKeys() {
            firstAddKey = '\ud0dd'
            firstMixKey = '\u2c56'
            secondMixKey = '\uc512'
            secondAddKey = '\ud2bf'
        }
    }
}
