/*
 * Supplies the SSID of the current Wi-Fi connection as a device parameter.
 * getDeviceParameterResult first checks a permission and fetches a WifiManager through the
 * WifiDeviceParameter base class. It then wraps connectionInfo.ssid in a Success, or returns a
 * Failure for a missing permission or a null value. The companion's init block decodes IDENTIFIER
 * once, when the class loads, using a 16-round block decode over pairs of ints. It calls
 * initKeySchedule first because decodeString reads keySchedule.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.view.ViewConfiguration
import atd.cipher.BlockDecodeState
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import com.adyen.threeds2.internal.util.DestroyableString

/**
 * [Ssid] is responsible for providing device parameter used in App-based authentication flows.
 * This parameter is extracted from the SSID of the Wi-Fi device
 */
internal class Ssid(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application),
) : WifiDeviceParameter(application, permissionChecker) {

    /**
     * Get access to the SSID from WifiInfo object
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The permission is checked before any WifiManager lookup, so the manager is never queried
        // without it.
        if (!isWifiStatePermissionGranted()) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }
        val wifiManager = getWifiManager()
        if (wifiManager != null) {
            val round = callParity + 77
            callSequence = round % 128
            if (round % 2 == 0) {
                wifiManager.connectionInfo
                throw NullPointerException()
            }
            val connectionInfo = wifiManager.connectionInfo
            if (connectionInfo != null) {
                val ssid = connectionInfo.ssid
                // Any non-null SSID, including an empty one, is returned as a Success.
                if (ssid != null) {
                    return DeviceParameterResult.Success.StringValue(ssid)
                }
            }
        }
        // Reached when the manager, the connection info or the SSID is null.
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        callParity = (callSequence + 35) % 128
        return failure
    }

    companion object {
        // Sequence counters stepped while decoding and on each call
        private var decodeSequence = 0
        private var decodeParity = 1
        private var callSequence = 1
        private var keySchedule: IntArray? = null
        private var callParity = 0

        @JvmField
        val IDENTIFIER: String

        init {
            // This must run before decodeString, which dereferences keySchedule with !!.
            initKeySchedule()
            // Two ints form one 64-bit block, which unpacks to four 16-bit chars.
            val encoded = intArrayOf(-1326038586, -74950435)
            // The shift yields 0 for any double-tap timeout below 65536 ms, giving length 4.
            val length = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 4
            val out = arrayOfNulls<Any>(1)
            decodeString(encoded, length, out)
            IDENTIFIER = (out[0] as String).intern()
            val round = callSequence + 91
            callParity = round % 128
            if (round % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKeySchedule() {
            keySchedule = intArrayOf()
        }

        /**
         * Decodes the block-encrypted words in [encoded] and stores the first [length] characters in [out].
         */
        private fun decodeString(encoded: IntArray, length: Int, out: Array<Any?>) {
            val state = BlockDecodeState()
            val block = CharArray(4)
            // Every int contributes two chars, so two ints fill a four-char result.
            val result = CharArray(encoded.size * 2)
            var schedule = keySchedule
            if (schedule != null) {
                decodeSequence = (decodeParity + 17) % 128
                val size = schedule.size
                val unmasked = IntArray(size)
                for (i in 0 until size) {
                    unmasked[i] = AlwaysFinishActivities.unmaskKeyWord(schedule[i])
                }
                schedule = unmasked
            }
            // The unmasked schedule supplies only the size; the round keys come from the separate
            // copy made below.
            val size = schedule!!.size
            val keys = IntArray(size)
            var source = keySchedule
            if (source != null) {
                val round = decodeParity + 19
                decodeSequence = round % 128
                val sourceSize: Int
                val unmasked: IntArray
                if (round % 2 != 0) {
                    sourceSize = source.size
                    unmasked = IntArray(sourceSize)
                } else {
                    sourceSize = source.size
                    unmasked = IntArray(sourceSize)
                }
                for (i in 0 until sourceSize) {
                    unmasked[i] = AlwaysFinishActivities.unmaskKeyWord(source[i])
                }
                source = unmasked
            }
            // keys is a working copy, so swapKeys never reorders keySchedule. keys[16] and
            // keys[17] are read below, so it needs at least 18 entries.
            System.arraycopy(source, 0, keys, 0, size)
            state.blockIndex = 0
            while (true) {
                var blockIndex = state.blockIndex
                if (blockIndex >= encoded.size) {
                    break
                }
                decodeParity = (decodeSequence + 21) % 128
                val word = encoded[blockIndex]
                val first = (word shr 16).toChar()
                block[0] = first
                val second = word.toChar()
                block[1] = second
                val third = (encoded[blockIndex + 1] shr 16).toChar()
                block[2] = third
                blockIndex++
                val fourth = encoded[blockIndex].toChar()
                block[3] = fourth
                state.left = (first.code shl 16) + second.code
                state.right = (third.code shl 16) + fourth.code
                BlockDecodeState.swapKeys(keys)
                var round = 0
                // Each of the 16 rounds XORs left with a round key, mixes it through feistel and
                // mixRound into a new right half, and swaps the halves.
                while (round < 16) {
                    state.left = state.left xor keys[round]
                    val mixed = OsName.mixRound(state, BlockDecodeState.feistel(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                    round++
                    decodeParity = (decodeSequence + 61) % 128
                }
                val left = state.left
                val right = state.right
                // After the rounds the halves cross over, and each is XORed with one of the two
                // final keys, 16 and 17.
                val newRight = left xor keys[16]
                state.right = newRight
                val newLeft = right xor keys[17]
                state.left = newLeft
                // ushr splits each 32-bit half back into its high and low chars without sign
                // extension.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockDecodeState.swapKeys(keys)
                val current = state.blockIndex
                result[current * 2] = block[0]
                result[current * 2 + 1] = block[1]
                result[current * 2 + 2] = block[2]
                result[current * 2 + 3] = block[3]
                // nextBlock advances state.blockIndex, and the loop ends once it reaches
                // encoded.size.
                DestroyableString.nextBlock(state, state)
            }
            // Only the first length chars are kept, so length must not exceed result.size.
            out[0] = String(result, 0, length)
        }
    }
}
