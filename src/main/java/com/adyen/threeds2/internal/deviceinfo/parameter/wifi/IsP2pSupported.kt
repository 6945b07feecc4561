/*
 * Reports whether the device supports Wi-Fi peer-to-peer, as a boolean success or a failure
 * reason, using the permission check and Wi-Fi manager inherited from WifiDeviceParameter. The
 * companion object builds IDENTIFIER once, at class load. It fills subkeys, and then decode
 * unmasks them, runs each pair of ints through sixteen keyed rounds and keeps the first length
 * characters.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.view.KeyEvent
import atd.crypto.BlockCipherState
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import com.adyen.threeds2.internal.util.DestroyableString

class IsP2pSupported(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application),
) : WifiDeviceParameter(application, permissionChecker) {

    /**
     * Only an explicit true from the permission check reaches the Wi-Fi manager; anything else
     * gives MISSING_PERMISSION. A null manager gives NULL_OR_BLANK.
     */
    override fun getDeviceParameterResult() = if (isWifiStatePermissionGranted() == true) {
        wifiManager?.let {
            DeviceParameterResult.Success.BooleanValue(it.isP2pSupported)
        } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    } else {
        DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
    }

    companion object {
        /**
         * Reading this before initializeSubkeys has run throws, which is why init calls that
         * first. It holds eighteen entries: sixteen round keys plus two applied after the last
         * round.
         */
        private lateinit var subkeys: IntArray

        @JvmField
        val IDENTIFIER: String

        init {
            initializeSubkeys()
            val encoded = intArrayOf(301138587, 327195156)
            // Output holds encoded.size * 2 = 4 characters, so this length must not exceed 4 or
            // String(output, 0, length) throws.
            val length = KeyEvent.getDeadChar(0, 0) + 4
            IDENTIFIER = decode(encoded, length).intern()
        }

        @JvmStatic
        fun initializeSubkeys() {
            subkeys = intArrayOf(
                1049082415, 499590642, 2012216410, -22910105, 69074094, -721289648, 1309698060,
                776938440, 708407454, 1465779589, 955026950, -567729024, 1766224294, 35095277, -1235538630, -60300392,
                757936268, -753077976,
            )
        }

        // Decodes an obfuscated string with a 16-round Feistel cipher over two-int blocks.
        private fun decode(encoded: IntArray, length: Int): String {
            val state = BlockCipherState()
            val block = CharArray(4)
            val output = CharArray(encoded.size * 2)
            // Unmasked copies are made here, so permuteKeys mutates keys and leaves subkeys
            // unchanged.
            val keys = IntArray(subkeys.size) { AlwaysFinishActivities.unmask(subkeys[it]) }
            state.index = 0
            while (state.index < encoded.size) {
                val index = state.index
                // Each int is split into its high and low 16 bits, one char each, and rejoined
                // below into the 32-bit left and right halves.
                block[0] = (encoded[index] shr 16).toChar()
                block[1] = encoded[index].toChar()
                block[2] = (encoded[index + 1] shr 16).toChar()
                block[3] = encoded[index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Keys are permuted before and after every block, so each block sees its own key
                // order.
                BlockCipherState.permuteKeys(keys)
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = OsName.roundFunction(state, BlockCipherState.substitute(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                }
                val left = state.left
                val right = state.right
                // After the rounds the halves swap back, each xored with keys 16 and 17.
                state.right = left xor keys[16]
                state.left = right xor keys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockCipherState.permuteKeys(keys)
                val position = state.index
                // The block at index i fills output[2i] through output[2i+3]; for i = 0 that is
                // characters 0 to 3.
                output[position * 2] = block[0]
                output[position * 2 + 1] = block[1]
                output[position * 2 + 2] = block[2]
                output[position * 2 + 3] = block[3]
                DestroyableString.nextBlock(state, state)
            }
            // Only the first length characters are kept.
            return String(output, 0, length)
        }
    }
}
