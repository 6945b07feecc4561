/*
 * Reports the SIM carrier name as a string result, with the same API-28 and missing-manager
 * failures as the carrier id. At class load the companion object sets four decoder keys and
 * decodes IDENTIFIER with a 16-round pairwise block cipher, keeping a computed number of
 * characters. A second companion init block, which runs after the first, loads a native library
 * that backs d. SimCountryIso's decoder calls d, and its access to this companion triggers that
 * loading.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils

import atd.decoding.BlockCipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

internal class SimCarrierIdName(
    application: Application
) : TelephonyDeviceParameter(application) {

    /**
     * Only a null name falls through to the failure. Any non-null name, even an empty one, becomes
     * a StringValue through toString().
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            flowTurn = (flowStep + 101) % 128
            if (Build.VERSION.SDK_INT < 28) {
                return DeviceParameterResult.Failure(Reason.UNSUPPORTED_OR_DEPRECATED)
            }
            val manager: TelephonyManager? = telephonyManager
            if (manager != null) {
                flowTurn = (flowStep + 3) % 128
                // The platform returns a CharSequence, so it is converted to String for the
                // result.
                manager.simCarrierIdName
                    ?.let { return DeviceParameterResult.Success.StringValue(it.toString()) }
            }
            val failure = DeviceParameterResult.Failure(Reason.NULL_OR_BLANK)
            // Only the failure path advances flowStep here.
            flowStep = (flowTurn + 3) % 128
            return failure
        }

    companion object {
        // Counters that steer the branches of the decoder and the getter.
        private var decodeStep = 0
        private var decodeTurn = 1
        private var flowTurn = 0
        private var mixKeyFirst = '\u0000'
        private var shiftKeyFirst = '\u0000'
        private var shiftKeySecond = '\u0000'
        private var mixKeySecond = '\u0000'
        private var flowStep = 1

        @JvmField
        val IDENTIFIER: String

        /**
         * The decoder keys must be set before decode, because every round reads them.
         */
        init {
            initDecoderKeys()
            val length = TextUtils.indexOf("", '0', 0) + 5
            val result = arrayOfNulls<Any>(1)
            // The length sets how many decoded characters survive: decode truncates its output to
            // that count.
            decode("", length, result)
            IDENTIFIER = (result[0] as String).intern()
            flowStep = (flowTurn + 63) % 128
        }

        // Rebuilds an encoded string two characters at a time with a 16-round block cipher.
        private fun decode(data: String?, length: Int, result: Array<Any?>) {
            // Data must be non-null because of chars!! below, and in the branch that reads pairs
            // it needs an even length. Every character must be decoded before the final String
            // takes its first length chars, so length cannot exceed the data length.
            val chars: CharArray?
            if (data != null) {
                val turn = decodeTurn + 53
                decodeStep = turn % 128
                if (turn % 2 != 0) {
                    chars = data.toCharArray()
                    36 / 0
                } else {
                    chars = data.toCharArray()
                }
            } else {
                chars = null
            }
            val state = BlockCipherState()
            val output = CharArray(chars!!.size)
            state.index = 0
            val block = CharArray(2)
            // The index only moves through EnabledInputMethods.advanceBlock, so that call alone
            // ends this loop.
            while (true) {
                var position = state.index
                if (position >= chars.size) {
                    break
                }
                val turn = decodeTurn + 43
                decodeStep = turn % 128
                var round: Int
                if (turn % 2 != 0) {
                    block[1] = chars[position]
                    block[1] = chars[position ushr 1]
                    round = 1
                } else {
                    block[0] = chars[position]
                    position++
                    block[1] = chars[position]
                    round = 0
                }
                // The round sum starts at 58224 and drops by 40503 each round: 58224, then 17721,
                // then -22782, and so on for 16 rounds. Int arithmetic lets it go negative.
                var sum = 58224
                while (round < 16) {
                    decodeTurn = (decodeStep + 95) % 128
                    val right = block[1]
                    val left = block[0]
                    // The right half is mixed from the left half, its shift-by-4 term with the
                    // first shift key, its shift-by-5 term and the first mix key. The new right
                    // half is then used the same way to update the left half.
                    val mixed = PermissionRequestedChecker.blockRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) +
                                (shiftKeyFirst.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5,
                        mixKeyFirst
                    )
                    block[1] = mixed
                    block[0] = PermissionRequestedChecker.blockRound(
                        block[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) +
                                (shiftKeySecond.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixed.code ushr 5,
                        mixKeySecond
                    )
                    sum -= 40503
                    round++
                    decodeStep = (decodeTurn + 117) % 128
                }
                // Both halves are written at the block's start index before advanceBlock moves the
                // index on.
                val start = state.index
                output[start] = block[0]
                output[start + 1] = block[1]
                EnabledInputMethods.Companion.advanceBlock(state, state)
            }
            result[0] = String(output, 0, length)
        }

        /**
         * Fixed assignments, so repeated calls leave the keys unchanged.
         */
        @JvmStatic
        fun initDecoderKeys() {
            shiftKeyFirst = '\u7195'
            mixKeyFirst = '\u9ae4'
            mixKeySecond = '\u7268'
            shiftKeySecond = '\u3a2d'
        }

        /**
         * Companion init blocks run in the order they are declared, so this load happens after
         * IDENTIFIER is decoded. If the library cannot be loaded, System.loadLibrary throws
         * UnsatisfiedLinkError during class initialization.
         */
        init {
            System.loadLibrary("")
        }

        /**
         * Implemented in the native library. SimCountryIso calls it once per character, passing
         * its decoder state as both arguments.
         */
        @JvmStatic
        external fun d(code: Int, state: Any?, stateCopy: Any?): Long
    }
}
