/*
 * Reports whether the device's telephony service says it can make voice calls, as a boolean device
 * parameter. A failure is returned instead when the SDK is below 22 or when no telephony manager
 * is available. The companion fills IDENTIFIER once, when the class loads. To do so it decodes a
 * pair of ints with a round-based block routine whose subkeys come from `keys`, so `initKeys` has
 * to run before `decode`.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.os.Build
import android.text.TextUtils
import atd.common.BlockState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import com.adyen.threeds2.internal.util.DestroyableString

internal class IsVoiceCapable(
    application: Application
) : TelephonyDeviceParameter(application) {

    companion object {
        // Encoded round keys used by the identifier decoder
        private var keys: IntArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            // Must come first: `decode` below reads `keys`, which only `initKeys` sets.
            initKeys()
            IDENTIFIER = decode(intArrayOf(-868834014, 135964461), 4 - TextUtils.indexOf("", "")).intern()
        }

        @JvmStatic
        fun initKeys() {
            keys = intArrayOf()
        }

        private fun decodeKeys(encodedKeys: IntArray): IntArray {
            // Returns a new array of the same length in which each entry is mapped on its own, so
            // the input array is left unchanged.
            val decoded = IntArray(encodedKeys.size)
            for (i in encodedKeys.indices) {
                decoded[i] = AlwaysFinishActivities.Companion.decodeKey(encodedKeys[i])
            }
            return decoded
        }

        // Each pair of ints is one block, run through 16 rounds and written out as four chars
        private fun decode(data: IntArray, length: Int): String {
            val state = BlockState()
            val block = CharArray(4)
            val output = CharArray(data.size * 2)
            var roundKeys = keys
            if (roundKeys != null) {
                roundKeys = decodeKeys(roundKeys)
            }
            val keyCount = roundKeys!!.size
            val subkeys = IntArray(keyCount)
            var sourceKeys = keys
            if (sourceKeys != null) {
                sourceKeys = decodeKeys(sourceKeys)
            }
            // Works on a private copy, so the in-place `permuteKeys` calls never touch the array
            // built from `keys`.
            System.arraycopy(sourceKeys, 0, subkeys, 0, keyCount)
            state.index = 0
            while (state.index < data.size) {
                val position = state.index
                val high = data[position]
                // Each int becomes two chars by `toChar` truncation: the high 16 bits, then the
                // low 16. For example, 0x00010002 gives 0x0001 and 0x0002.
                block[0] = (high shr 16).toChar()
                block[1] = high.toChar()
                block[2] = (data[position + 1] shr 16).toChar()
                block[3] = data[position + 1].toChar()
                // The four chars are rejoined into two 32-bit halves, left from the first int and
                // right from the second.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockState.permuteKeys(subkeys)
                // In each round, left is XORed with that round's subkey, the new value comes from
                // `computeRound`, and the old right half moves into left.
                for (round in 0 until 16) {
                    state.left = state.left xor subkeys[round]
                    val next = OsName.Companion.computeRound(state, BlockState.mix(state.left), state, state)
                    state.left = state.right
                    state.right = next
                }
                val left = state.left
                val right = state.right
                // After the 16 rounds the halves swap sides and are masked with subkeys 16 and 17,
                // so the subkey array needs at least 18 entries.
                val outRight = left xor subkeys[16]
                state.right = outRight
                val outLeft = right xor subkeys[17]
                state.left = outLeft
                block[0] = (outLeft ushr 16).toChar()
                block[1] = outLeft.toChar()
                block[2] = (outRight ushr 16).toChar()
                block[3] = outRight.toChar()
                BlockState.permuteKeys(subkeys)
                val index = state.index
                // A block is written at twice `state.index`, so each input int fills two output
                // chars.
                output[index * 2] = block[0]
                output[index * 2 + 1] = block[1]
                output[index * 2 + 2] = block[2]
                output[index * 2 + 3] = block[3]
                DestroyableString.advance(state, state)
            }
            // Only the first `length` chars become the string, even though `output` holds two
            // chars per input int.
            return String(output, 0, length)
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Only supported on SDK 22+
            return DeviceParameterResult.Failure(
                    DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }

        // A null manager falls through the safe call to the elvis branch, which reports
        // NULL_OR_BLANK instead of a value.
        return getTelephonyManager()
                ?.run { DeviceParameterResult.Success.BooleanValue(isVoiceCapable) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
}
