/*
 * Reports Build.SKU on API 31 (S) and later, and returns UNSUPPORTED_OR_DEPRECATED on earlier
 * levels. A SKU equal to a string decoded at call time is reported as NULL_OR_BLANK. decode uses
 * the same pairwise 16-round scheme as the radio parameter: each pair of characters is mixed both
 * ways through cipherRound with its own four char keys, and the first length characters are kept.
 * The companion init sets those keys before it decodes IDENTIFIER, and the callCounter/callState
 * and flowCounter/flowState fields are shared counters stepped modulo 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.text.TextUtils
import android.view.ViewConfiguration
import atd.decoding.PairCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

@Suppress("DEPRECATION")
internal class Sku : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Build.SKU was added in API 31, so earlier levels cannot read it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            callCounter = (callState + 59) % 128
            return failure
        }
        var sku: String? = Build.SKU
        // TextUtils.lastIndexOf returns -1 when the char is absent, which it always is in an empty
        // string, so length is 7 of the 8 decoded characters.
        val length = 6 - TextUtils.lastIndexOf("", '0')
        val out = arrayOfNulls<Any>(1)
        decode("\u498f\u15b1\uebe1\ucac6\u748d\u5120\u7947\u5d06", length, out)
        // A SKU equal to the decoded string is cleared, so it leads to NULL_OR_BLANK rather than
        // Success.
        if (sku != (out[0] as String).intern()) {
            callCounter = (callState + 27) % 128
        } else {
            sku = null
        }
        if (sku != null) {
            return DeviceParameterResult.Success.StringValue(sku)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    internal companion object {
        private const val ROUND_MASK = 0x7ccf099184049c05L

        private var flowCounter = 0
        private var flowState = 1
        private var callCounter = 0
        private var secondMixKey = '\u0000'
        private var firstAddKey = '\u0000'
        private var firstMixKey = '\u0000'
        private var secondAddKey = '\u0000'
        private var callState = 1

        @JvmField
        val IDENTIFIER: String

        init {
            initDecoderKeys()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            // A positive zoom controls timeout gives 4, the full encoded length; zero gives 5 and
            // a negative timeout gives 6.
            val length = 5 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
            val out = arrayOfNulls<Any>(1)
            decode("\u745a\ud6c9\u2b01\u8b80", length, out)
            IDENTIFIER = (out[0] as String).intern()
            callState = (callCounter + 75) % 128
        }

        // Decodes the encoded characters pairwise in 16 rounds and stores the first `length` chars in out[0].
        private fun decode(encoded: String, length: Int, out: Array<Any?>) {
            val step = flowState + 53
            flowCounter = step % 128
            val chars: CharArray
            if (step % 2 != 0) {
                chars = encoded.toCharArray()
                val trap = 12 / 0
            } else {
                chars = encoded.toCharArray()
            }
            val cursor = PairCursor()
            val decoded = CharArray(chars.size)
            cursor.position = 0
            val pair = CharArray(2)
            while (true) {
                val index = cursor.position
                if (index >= chars.size) {
                    break
                }
                pair[0] = chars[index]
                pair[1] = chars[index + 1]
                // As in every pair, sum falls from 58224 by 40503 per round, and the left half is
                // updated from the freshly mixed right half.
                var sum = 58224
                repeat(16) {
                    flowCounter = (flowState + 9) % 128
                    val right = pair[1]
                    val left = pair[0]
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
            // String(decoded, 0, length) keeps only the leading length characters.
            out[0] = String(decoded, 0, length)
        }

        /**
         * The keys differ from the radio parameter's keys, so the same decode steps give different
         * output here.
         */
        private fun initDecoderKeys() {
            firstAddKey = '\u1d26'
            firstMixKey = '\uecc5'
            secondMixKey = '\ub032'
            secondAddKey = '\ub8e2'
        }
    }
}
