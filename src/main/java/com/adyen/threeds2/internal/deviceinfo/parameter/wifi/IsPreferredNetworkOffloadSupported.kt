/*
 * Reports whether the device supports preferred network offload over Wi-Fi, as a boolean success
 * or a failure reason, through the permission check and Wi-Fi manager of WifiDeviceParameter.
 * IDENTIFIER is computed once when the class loads. initializeSubkeys fills subkeys, and decode
 * then unmasks them, passes each two-int block through sixteen keyed rounds and trims the result
 * to length.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.os.SystemClock
import atd.crypto.BlockCipherState
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import com.adyen.threeds2.internal.util.DestroyableString
import kotlin.math.sign

class IsPreferredNetworkOffloadSupported(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application),
) : WifiDeviceParameter(application, permissionChecker) {

    /**
     * Without permission the result is MISSING_PERMISSION and the manager is never queried. A null
     * manager gives NULL_OR_BLANK, and otherwise its flag is wrapped as a BooleanValue.
     */
    override fun getDeviceParameterResult() = if (isWifiStatePermissionGranted()) {
        wifiManager?.let {
            DeviceParameterResult.Success.BooleanValue(it.isPreferredNetworkOffloadSupported)
        } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    } else {
        DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
    }

    companion object {
        /**
         * Throws if read before initializeSubkeys, so init fills it first. Sixteen entries serve
         * as round keys and the last two are used after the final round.
         */
        private lateinit var subkeys: IntArray

        @JvmField
        val IDENTIFIER: String

        init {
            initializeSubkeys()
            val encoded = intArrayOf(-1153045466, 1281342663)
            // sign is -1, 0 or 1, so length falls between 2 and 4 and never exceeds the four
            // output characters.
            val length = SystemClock.elapsedRealtime().sign + 3
            IDENTIFIER = decode(encoded, length).intern()
        }

        @JvmStatic
        fun initializeSubkeys() {
            subkeys = intArrayOf(
                1429961636, 595090218, 203258022, -1946873744, 1088520001,
                189376275, 595559892, -354252197, -1362657278, 726022433, -942306421, 74195183, 1405282979, 1314052048,
                -1997178576, -1616374035, -1657392984, 66646292,
            )
        }

        // Decodes an obfuscated string with a 16-round Feistel cipher over two-int blocks.
        private fun decode(encoded: IntArray, length: Int): String {
            val state = BlockCipherState()
            val block = CharArray(4)
            val output = CharArray(encoded.size * 2)
            // Copies are unmasked into a fresh array, so mutation by permuteKeys never reaches
            // subkeys.
            val keys = IntArray(subkeys.size) { AlwaysFinishActivities.unmask(subkeys[it]) }
            state.index = 0
            while (state.index < encoded.size) {
                val index = state.index
                // High and low 16 bits of each int become separate chars, then recombine into the
                // left and right halves.
                block[0] = (encoded[index] shr 16).toChar()
                block[1] = encoded[index].toChar()
                block[2] = (encoded[index + 1] shr 16).toChar()
                block[3] = encoded[index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockCipherState.permuteKeys(keys)
                for (round in 0 until 16) {
                    // Per round, left is xored with that round's key, substituted and mixed by the
                    // round function, and the halves swap.
                    state.left = state.left xor keys[round]
                    val mixed = OsName.roundFunction(state, BlockCipherState.substitute(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                }
                val left = state.left
                val right = state.right
                // The halves are swapped back and whitened with keys 16 and 17.
                state.right = left xor keys[16]
                state.left = right xor keys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockCipherState.permuteKeys(keys)
                val position = state.index
                // The block at index i lands at output[2i] to output[2i+3].
                output[position * 2] = block[0]
                output[position * 2 + 1] = block[1]
                output[position * 2 + 2] = block[2]
                output[position * 2 + 3] = block[3]
                DestroyableString.nextBlock(state, state)
            }
            // Any characters beyond length are dropped.
            return String(output, 0, length)
        }
    }
}
