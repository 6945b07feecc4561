/*
 * Reports the device's 32-bit ABIs from Build.SUPPORTED_32_BIT_ABIS as a list of strings. It fails
 * with NULL_OR_BLANK when the array is null or p_2.P returns null. At load, the first init sets
 * subkeys and decodes two ints into IDENTIFIER with a 16-round Feistel-style block decode. The
 * second init then loads the native library "aa867d". Companion init blocks run in source order,
 * so the library loads after IDENTIFIER is set.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.text.TextUtils

import atd.cipher.FeistelState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import com.adyen.threeds2.internal.util.DestroyableString

import kotlin.collections.p_2

// [ANDROID] android.os.Build SUPPORTED_32_BIT_ABIS
class Supported32BitAbis : DeviceParameter() {
    companion object {
        // Counters driving the decoder's control flow
        private var decodeParity = 0
        private var decodeTicker = 1
        // Counters driving the control flow of the other members
        private var flowParity = 0
        /**
         * Eighteen masked round keys. Entries 0 to 15 feed the rounds, and 16 and 17 finish each
         * block. decode unmasks fresh copies and never writes to this array.
         */
        private var subkeys: IntArray? = null
        private var flowTicker = 0

        @JvmField
        val IDENTIFIER: String

        init {
            flowTicker = 1
            initKeys()
            // Two ints form one 64-bit block, which decodes to four chars.
            val encoded = intArrayOf(2092943738, -1823549660)
            // getOffsetAfter on empty text at offset 0 returns 0, so length is 4.
            val length = 4 - TextUtils.getOffsetAfter("", 0)
            val result = arrayOfNulls<Any>(1)
            decode(encoded, length, result)
            IDENTIFIER = (result[0] as String).intern()
            flowTicker = (flowParity + 87) % 128
        }

        init {
            System.loadLibrary("aa867d")
        }

        @JvmStatic
        external fun A(input: Any?): Int

        // Decodes pairs of encoded ints and stores the first `length` chars in result[0]
        private fun decode(encoded: IntArray, length: Int, result: Array<Any?>) {
            val state = FeistelState()
            val block = CharArray(4)
            val decoded = CharArray(encoded.size * 2)
            // This first unmasking only supplies the key count. keys!! throws if initKeys has not
            // run.
            var keys = subkeys
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                for (k in 0 until size) {
                    unmasked[k] = AlwaysFinishActivities.Companion.unmaskKey(keys[k])
                }
                keys = unmasked
            }
            val size = keys!!.size
            val roundKeys = IntArray(size)
            var source = subkeys
            if (source != null) {
                val sourceSize = source.size
                val unmasked = IntArray(sourceSize)
                for (k in 0 until sourceSize) {
                    decodeTicker = (decodeParity + 111) % 128
                    unmasked[k] = AlwaysFinishActivities.Companion.unmaskKey(source[k])
                }
                source = unmasked
            }
            // Copies the unmasked keys into roundKeys, so reorderKeys can permute them without
            // touching subkeys.
            System.arraycopy(source, 0, roundKeys, 0, size)
            state.index = 0
            while (true) {
                var index = state.index
                if (index >= encoded.size) {
                    break
                }
                val first = encoded[index]
                // Each int is split into its high and low 16-bit halves. They are rejoined below,
                // so left equals encoded[index] and right equals encoded[index + 1].
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (encoded[index + 1] shr 16).toChar()
                index++
                block[3] = encoded[index].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // reorderKeys runs before the rounds and again after each block, so roundKeys is
                // permuted twice per block.
                FeistelState.reorderKeys(roundKeys)
                var round = 0
                // Each round XORs left with that round's key and mixes it through scramble and
                // OsName's round. The halves then swap.
                while (round < 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = OsName.Companion.round(state, FeistelState.scramble(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                    round++
                    decodeTicker = (decodeParity + 55) % 128
                }
                val left = state.left
                val right = state.right
                // The final step undoes the last swap while XORing in keys 16 and 17: the old left
                // becomes the new right, and the old right the new left.
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                FeistelState.reorderKeys(roundKeys)
                // The four chars are written from position * 2. With two encoded ints, the single
                // pass fills decoded[0] through decoded[3].
                val position = state.index
                decoded[position * 2] = block[0]
                decoded[position * 2 + 1] = block[1]
                decoded[position * 2 + 2] = block[2]
                decoded[position * 2 + 3] = block[3]
                DestroyableString.advance(state, state)
                decodeTicker = (decodeParity + 105) % 128
            }
            // Keeps the first length chars. With two ints and length 4, that is the whole buffer.
            result[0] = String(decoded, 0, length)
        }

        @JvmStatic
        fun initKeys() {
            // Placeholder round keys for the decoder
            subkeys = IntArray(18)
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
        flowTicker = (flowParity + 103) % 128
        val abis = Build.SUPPORTED_32_BIT_ABIS
        if (abis != null) {
            val next = flowTicker + 121
            flowParity = next % 128
            if (next % 2 != 0) {
                p_2.P(abis)
                throw NullPointerException()
            }
            val list = p_2.P(abis)
            if (list != null) {
                val value: DeviceParameterResult = DeviceParameterResult.Success.StringsListValue(list)
                flowTicker = (flowParity + 101) % 128
                return value
            }
        }
        // Reached when the ABI array is null or p_2.P returns null.
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
}
