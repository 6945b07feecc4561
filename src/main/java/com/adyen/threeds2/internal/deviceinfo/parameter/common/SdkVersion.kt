/*
 * Returns the SDK version string and fills IDENTIFIER, both through one block decoder that works
 * on pairs of chars. initDecoder sets four char keys. decode mixes each pair over 16 rounds with a
 * running sum and then keeps only the first `length` chars. getDeviceParameterResult decodes again
 * on every call and relies on the keys that class initialisation set through the init block.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.decoding.BlockDecodeState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods
import kotlin.math.sign

class SdkVersion : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        val out = arrayOfNulls<Any>(1)
        // The second argument is the number of decoded chars kept in the returned string.
        decode("", ExpandableListView.getPackedPositionChild(0L) + 7, out)
        return DeviceParameterResult.Success.StringValue(value = (out[0] as String).intern())
    }

    companion object {
        private var key0 = '\u0000'
        private var key1 = '\u0000'
        private var key2 = '\u0000'
        private var key3 = '\u0000'

        @JvmField
        val IDENTIFIER: String

        init {
            initDecoder()
            val out = arrayOfNulls<Any>(1)
            // For a positive timeout the sign is 1, so four decoded chars are kept.
            decode("", ViewConfiguration.getZoomControlsTimeout().sign + 3, out)
            IDENTIFIER = (out[0] as String).intern()
        }

        @JvmStatic
        fun initDecoder() {
            key0 = '\u2027'
            key1 = '\u83a3'
            key3 = '\u03de'
            key2 = '\ub746'
        }

        // Decodes an obfuscated string in two-char blocks of 16 rounds and stores it in out[0].
        private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
            val chars = encoded?.toCharArray()
            val state = BlockDecodeState()
            // Each step reads positions index and index+1 and writes both back, so the input must
            // have an even length.
            val result = CharArray(chars!!.size)
            state.index = 0
            val block = CharArray(2)
            while (state.index < chars.size) {
                val index = state.index
                block[0] = chars[index]
                block[1] = chars[index + 1]
                // The sum starts at 58224 and drops by 40503 after each of the 16 rounds. Each
                // round key is a char key xored with a fixed 64-bit mask and truncated to a char.
                var sum = 58224
                for (round in 0 until 16) {
                    val second = block[1]
                    val first = block[0]
                    val mixed = PermissionRequestedChecker.mixRound(
                        second,
                        (first.code + sum) xor ((first.code shl 4) + (key0.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        first.code ushr 5,
                        key1
                    )
                    // block[1] is replaced first, and the second half-round mixes in that new
                    // value, so the two updates must stay in this order.
                    block[1] = mixed
                    block[0] = PermissionRequestedChecker.mixRound(
                        block[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) + (key2.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixed.code ushr 5,
                        key3
                    )
                    sum -= 40503
                }
                val position = state.index
                result[position] = block[0]
                result[position + 1] = block[1]
                EnabledInputMethods.advanceBlockState(state, state)
            }
            // Chars after `length` are dropped, and a length larger than the input makes the
            // String constructor throw.
            out[0] = String(result, 0, length)
        }
    }
}
