/*
 * Reports the display's horizontal dots per inch as a float device parameter and, at class load,
 * builds IDENTIFIER from two packed ints. decodeString runs the 18-entry key table through
 * AlwaysFinishActivities.transformKey. It then treats each pair of ints as one 64-bit block split
 * into left and right halves and runs that block through 16 Feistel-style rounds followed by two
 * final key XORs. Each block yields four chars, and the result is cut to the requested length.
 * Parity of decodeCounter and decodeToggle chooses where the key transformation starts.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics

import android.app.Application
import android.text.TextUtils
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import com.adyen.threeds2.internal.util.DestroyableString
import decoder.state.BlockDecoderState

public class Xdpi public constructor(application: Application) :
    DisplayMetricsDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.FloatValue {
        // With callCounter still 0, step is 23, which is odd, so seed becomes 23 and the result
        // below is returned.
        val step = callCounter + 23
        seed = step % 128
        if (step % 2 == 0) {
            DeviceParameterResult.Success.FloatValue(displayMetrics.xdpi)
            throw NullPointerException()
        }
        return DeviceParameterResult.Success.FloatValue(displayMetrics.xdpi)
    }

    public companion object {
        private var decodeCounter = 0
        private var decodeToggle = 1
        private var byteTable: IntArray? = null
        private var callCounter = 0
        private var seed = 0

        @JvmField
        public val IDENTIFIER: String

        init {
            seed = 1
            initTables()
            val blocks = intArrayOf(-345486610, 614640265)
            // With reqModes 0 no caps flag can survive the mask, so length is 4, which covers all
            // four chars from the one block.
            val length = 4 - TextUtils.getCapsMode("", 0, 0)
            val out = arrayOfNulls<Any>(1)
            decodeString(blocks, length, out)
            IDENTIFIER = (out[0] as String).intern()
            seed = (callCounter + 25) % 128
        }

        // Decodes the identifier block by block with the key table and writes it into out[0].
        @JvmStatic
        private fun decodeString(blocks: IntArray, length: Int, out: Array<Any?>) {
            val state = BlockDecoderState()
            val block = CharArray(4)
            // The output has two chars per int, because each int contributes its high and low 16
            // bits.
            val output = CharArray(blocks.size * 2)
            var keys = byteTable
            if (keys != null) {
                val transformed = IntArray(keys.size)
                for (index in keys.indices) {
                    transformed[index] = AlwaysFinishActivities.transformKey(keys[index])
                }
                keys = transformed
            }
            // keyCount is 18: the 16 round keys plus the two final keys.
            val keyCount = keys!!.size
            val expanded = IntArray(keyCount)
            var source = byteTable
            if (source != null) {
                // From decodeCounter 0, step is 9, which is odd, so the copy starts at index 0 and
                // every key is transformed.
                val step = decodeCounter + 9
                decodeToggle = step % 128
                val sourceCount: Int
                val copy: IntArray
                var index: Int
                if (step % 2 == 0) {
                    sourceCount = source.size
                    copy = IntArray(sourceCount)
                    index = 1
                } else {
                    sourceCount = source.size
                    copy = IntArray(sourceCount)
                    index = 0
                }
                while (index < sourceCount) {
                    decodeToggle = (decodeCounter + 83) % 128
                    copy[index] = AlwaysFinishActivities.transformKey(source[index])
                    index++
                }
                source = copy
            }
            // expanded is handed to permuteKeys before and after each block, and the round keys
            // are read from it.
            System.arraycopy(source, 0, expanded, 0, keyCount)
            state.offset = 0
            while (true) {
                var offset = state.offset
                if (offset >= blocks.size) {
                    break
                }
                val first = blocks[offset]
                val high1 = (first shr 16).toChar()
                block[0] = high1
                val low1 = first.toChar()
                block[1] = low1
                val high2 = (blocks[offset + 1] shr 16).toChar()
                block[2] = high2
                offset++
                val low2 = blocks[offset].toChar()
                block[3] = low2
                // Rebuilding the halves from the chars gives the same 32-bit values as the two
                // ints.
                state.left = (high1.code shl 16) + low1.code
                state.right = (high2.code shl 16) + low2.code
                BlockDecoderState.permuteKeys(expanded)
                decodeCounter = (decodeToggle + 103) % 128
                // Each round XORs the left half with its round key, mixes it through substitute
                // and OsName.roundStep, then swaps the halves.
                for (round in 0 until 16) {
                    decodeToggle = (decodeCounter + 93) % 128
                    state.left = state.left xor expanded[round]
                    val mixed = OsName.roundStep(state, BlockDecoderState.substitute(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                }
                val left = state.left
                val right = state.right
                // The last round's swap is undone here by crossing left and right while XORing in
                // keys 16 and 17.
                val newRight = left xor expanded[16]
                state.right = newRight
                val newLeft = right xor expanded[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockDecoderState.permuteKeys(expanded)
                // The output index is twice the int offset, so the block starting at int 0 fills
                // chars 0 to 3.
                val position = state.offset
                output[position * 2] = block[0]
                output[position * 2 + 1] = block[1]
                output[position * 2 + 2] = block[2]
                output[position * 2 + 3] = block[3]
                DestroyableString.advanceBlock(state, state)
            }
            // Only the first length chars are kept, and with length 4 that is the whole single
            // block.
            out[0] = String(output, 0, length)
        }

        @JvmStatic
        public fun initTables() {
            // Eighteen raw keys: decodeString transforms copies of them before use and does not
            // write to this array.
            byteTable = intArrayOf(1011972363, 1277693039, -1002650627, -890696524, 1146223537, 1344684235,
                1032477136, 1730571068, -801680632, -1794855531, -1707939387, -259873886, 249265994, -463957936,
                764608953, -1864997715, -667380744, 1648578034)
        }
    }
}
