/*
 * Reports whether the device's Bluetooth adapter is switched on, as a boolean result, or
 * NULL_OR_BLANK when there is no adapter. Unlike the bonded-device parameters, it passes no
 * permission checker and reads only the adapter state. The companion init loads an 18-entry key
 * table and then decodes two packed ints into IDENTIFIER. initKeyTable must run first because
 * decode dereferences keyTable with !!.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth

import android.app.Application
import android.widget.ExpandableListView

import atd.decoder.BlockDecodeState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import com.adyen.threeds2.internal.util.DestroyableString

public class IsEnabled(
    application: Application
) : BluetoothDeviceParameter(application) {

    /**
     * The boolean comes straight from BluetoothAdapter.isEnabled at call time and is not cached
     * between calls.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            flowState = (flowStep + 19) % 128
            val bluetoothAdapter = bluetoothAdapter
            if (bluetoothAdapter != null) {
                val step = flowStep + 113
                flowState = step % 128
                val parity = step % 2
                val value: DeviceParameterResult =
                    DeviceParameterResult.Success.BooleanValue(bluetoothAdapter.isEnabled)
                if (parity == 0) {
                    val trap = 60 / 0
                }
                return value
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    public companion object {
        private var decodeState: Int = 0
        private var decodeStep: Int = 1
        /**
         * Stays null until initKeyTable runs; the values are stored masked, and decode unmasks
         * them with AlwaysFinishActivities.unmaskKey before use.
         */
        private var keyTable: IntArray? = null
        private var flowState: Int = 1
        private var flowStep: Int = 0

        @JvmField
        public val IDENTIFIER: String

        init {
            initKeyTable()
            val encoded = intArrayOf(1209705170, -905991682)
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            // The sign of the packed position picks -1, 0 or 1, which is added to 5; decode
            // produces encoded.size * 2 = 4 chars for these two ints and keeps only the first
            // length of them.
            val length = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 5
            val result = arrayOfNulls<Any>(1)
            decode(encoded, length, result)
            IDENTIFIER = (result[0] as String).intern()
            val step = flowState + 103
            flowStep = step % 128
            if (step % 2 != 0) {
                val trap = 70 / 0
            }
        }

        @JvmStatic
        public fun initKeyTable() {
            keyTable = intArrayOf(
                1873053534, -486778436, -837504270, -2003011981, 1707074348, -703997385,
                -2106775256, -739841150, 1456158196, -1131818103, 992641830, 1293376194, 1426434117, -1464027814,
                1388250102, 2126098320, -208885542, -2026153720
            )
        }

        // Decodes the identifier in 64-bit blocks over 16 rounds of the key table.
        @JvmStatic
        private fun decode(encoded: IntArray, length: Int, out: Array<Any?>) {
            val block = BlockDecodeState()
            val quad = CharArray(4)
            // Each int contributes two 16-bit chars, so two ints fill four slots.
            val decoded = CharArray(encoded.size * 2)
            var keys = keyTable
            // This first unmasked copy is used only for its size; the keys the rounds use come
            // from the second copy built below.
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                var i = 0
                while (i < size) {
                    unmasked[i] = AlwaysFinishActivities.unmaskKey(keys[i])
                    i++
                    decodeState = (decodeStep + 47) % 128
                }
                keys = unmasked
            }
            // keys!! throws when keyTable is null, which is why init calls initKeyTable before
            // decode.
            val size = keys!!.size
            val roundKeys = IntArray(size)
            var keysCopy = keyTable
            if (keysCopy != null) {
                val copySize = keysCopy.size
                val unmaskedCopy = IntArray(copySize)
                for (i in 0 until copySize) {
                    unmaskedCopy[i] = AlwaysFinishActivities.unmaskKey(keysCopy[i])
                }
                keysCopy = unmaskedCopy
            }
            System.arraycopy(keysCopy, 0, roundKeys, 0, size)
            block.index = 0
            while (true) {
                var index = block.index
                if (index >= encoded.size) {
                    break
                }
                // Each block takes two consecutive ints, splits them into high and low halves and
                // rejoins them as left and right, so an odd-length encoded array would read past
                // its end at index + 1.
                val word = encoded[index]
                quad[0] = (word shr 16).toChar()
                val c0 = quad[0]
                quad[1] = word.toChar()
                val c1 = quad[1]
                quad[2] = (encoded[index + 1] shr 16).toChar()
                val c2 = quad[2]
                // Only the local index advances, so block.index still marks the block start used
                // for the output position below.
                index++
                quad[3] = encoded[index].toChar()
                val c3 = quad[3]
                block.left = (c0.code shl 16) + c1.code
                block.right = (c2.code shl 16) + c3.code
                // reverseKeys is applied to roundKeys twice per block: once before the rounds and
                // once after the output halves are formed.
                BlockDecodeState.reverseKeys(roundKeys)
                // Each round XORs left with the next key, passes it through roundFunction and
                // mixRound, and then swaps the halves; keys 0 to 15 are used here, and keys 16 and
                // 17 only in the final step.
                for (round in 0 until 16) {
                    decodeStep = (decodeState + 93) % 128
                    block.left = block.left xor roundKeys[round]
                    val mixed = OsName.mixRound(block, BlockDecodeState.roundFunction(block.left), block, block)
                    block.left = block.right
                    block.right = mixed
                }
                val left = block.left
                val right = block.right
                // After the rounds, the halves swap back and each is XORed with one of the last
                // two keys: key 16 goes onto the old left to form right, and key 17 onto the old
                // right to form left.
                val newRight = left xor roundKeys[16]
                block.right = newRight
                val newLeft = right xor roundKeys[17]
                block.left = newLeft
                quad[0] = (newLeft ushr 16).toChar()
                quad[1] = newLeft.toChar()
                quad[2] = (newRight ushr 16).toChar()
                quad[3] = newRight.toChar()
                BlockDecodeState.reverseKeys(roundKeys)
                val position = block.index
                // Output starts at position * 2, using block.index from before the local
                // increment; with index 0, the first block fills decoded[0] to decoded[3].
                decoded[position * 2] = quad[0]
                decoded[position * 2 + 1] = quad[1]
                decoded[position * 2 + 2] = quad[2]
                decoded[position * 2 + 3] = quad[3]
                DestroyableString.advanceBlock(block, block)
                decodeStep = (decodeState + 11) % 128
            }
            out[0] = String(decoded, 0, length)
        }
    }
}
