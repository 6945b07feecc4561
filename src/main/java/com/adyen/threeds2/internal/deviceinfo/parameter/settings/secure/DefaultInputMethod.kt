/*
 * Reads one value from an injected settings source and wraps it as a device parameter, failing
 * with NULL_OR_BLANK when the lookup yields null. The settings name and the public IDENTIFIER are
 * produced at run time by decode. decode runs each pair of ints through sixteen Feistel rounds,
 * using round keys taken from the companion's table after unmask is applied to each entry.
 * initTable must run before decode, because decode dereferences the table with !!, and the
 * companion's init block calls it first.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.view.ViewConfiguration

import atd.codec.BlockCipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import com.adyen.threeds2.internal.util.DestroyableString

class DefaultInputMethod(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    /**
     * Unlike AndroidId, any non-null value is accepted here, with no format check.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult =
        settings.get(decode(intArrayOf(), (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 20).intern())
            ?.let { identifier ->
                DeviceParameterResult.Success.StringValue(identifier)
            } ?: run {
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {

        /**
         * Stays null until initTable runs. decode reads it twice: once for the key count and once
         * for the keys themselves.
         */
        private var table: IntArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            initTable()
            IDENTIFIER = decode(
                intArrayOf(-1452426994, 1657655481),
                4 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            ).intern()
        }

        @JvmStatic
        fun initTable() {
            table = IntArray(0)
        }

        // Decodes pairs of ints with a 16-round Feistel network keyed by the unmasked table.
        private fun decode(data: IntArray, length: Int): String {
            val state = BlockCipherState()
            val block = CharArray(4)
            val output = CharArray(data.size * 2)
            var firstTable = table
            if (firstTable != null) {
                val unmasked = IntArray(firstTable.size)
                for (i in firstTable.indices) {
                    unmasked[i] = AlwaysFinishActivities.Companion.unmask(firstTable[i])
                }
                firstTable = unmasked
            }
            // The key array copies every unmasked entry. The final whitening step reads keys[16]
            // and keys[17], so decode needs at least eighteen entries.
            val keyCount = firstTable!!.size
            val keys = IntArray(keyCount)
            var secondTable = table
            if (secondTable != null) {
                val unmasked = IntArray(secondTable.size)
                for (i in secondTable.indices) {
                    unmasked[i] = AlwaysFinishActivities.Companion.unmask(secondTable[i])
                }
                secondTable = unmasked
            }
            System.arraycopy(secondTable, 0, keys, 0, keyCount)
            state.index = 0
            while (state.index < data.size) {
                val index = state.index
                // Each pair of ints forms one 64-bit block. An int's high 16 bits become the first
                // char and its low 16 bits the second, so 0x00410042 splits into 'A' and 'B'. The
                // two ints are then rebuilt as the left and right halves.
                block[0] = (data[index] shr 16).toChar()
                block[1] = data[index].toChar()
                block[2] = (data[index + 1] shr 16).toChar()
                block[3] = data[index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // permuteKeys is applied to the shared key array before and after every block, so
                // any change it makes carries over into the next block.
                BlockCipherState.permuteKeys(keys)
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = OsName.Companion.feistelRound(state, BlockCipherState.mixHalf(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                }
                // After the last round the halves are swapped back and whitened with the two final
                // keys.
                val left = state.left
                val right = state.right
                state.right = left xor keys[16]
                state.left = right xor keys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockCipherState.permuteKeys(keys)
                // Each block writes four chars starting at index * 2, and output holds two chars
                // per input int.
                output[state.index * 2] = block[0]
                output[state.index * 2 + 1] = block[1]
                output[state.index * 2 + 2] = block[2]
                output[state.index * 2 + 3] = block[3]
                DestroyableString.nextBlock(state, state)
            }
            // Only the first length chars are returned, so any chars the blocks wrote beyond that
            // are dropped.
            return String(output, 0, length)
        }
    }
}
