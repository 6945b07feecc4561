/*
 * Reports WifiManager.isTdlsSupported as a boolean result, using the same permission check and
 * null-manager failure as the other Wi-Fi parameters. The identifier is computed once at class
 * load. initKey sets the long key, and decodeString passes that key, XORed with a constant, to
 * prepareChars. After that, each char from index 4 on is XORed with one of the first four chars
 * and passed to decodeChar together with its offset.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.net.wifi.WifiManager
import android.view.ViewConfiguration

import atd.cipher.CharStreamState

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.advanceIndex
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker

/**
 * This device parameter aims to expose the method [WifiManager.isTdlsSupported].
 */
class IsTdlsSupported(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : WifiDeviceParameter(application, permissionChecker) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val step = cursorC + 3
        cursorD = step % 128
        if (step % 2 != 0) {
            isWifiStatePermissionGranted()
            throw NullPointerException()
        }
        if (!isWifiStatePermissionGranted()) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }

        val wifiManager = wifiManager
        if (wifiManager != null) {
            cursorD = (cursorC + 35) % 128
            return DeviceParameterResult.Success.BooleanValue(wifiManager.isTdlsSupported)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var cursorA = 0
        private var cursorB = 1
        private var cursorC = 1
        /**
         * The key is 0 until initKey runs, and the initializer sets it before decodeString uses
         * it.
         */
        private var key = 0L
        private var cursorD = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKey()
            // The seed is the tap timeout shifted right by 16 bits and is passed straight on to
            // prepareChars.
            val seed = ViewConfiguration.getTapTimeout() shr 16
            val result = arrayOfNulls<Any>(1)
            decodeString("\ub04f\uaa03\ub00e\ud59f\u4eff\ub194\u3083\u4fbf", seed, result)
            IDENTIFIER = (result[0] as String).intern()
            val step = cursorC + 73
            cursorD = step % 128
            if (step % 2 != 0) {
                val ignored = 27 / 0
            }
        }

        @JvmStatic
        fun initKey() {
            key = -1214726015347671553L
        }

        /**
         * Decodes an obfuscated string and stores it in [result] at index 0.
         */
        private fun decodeString(encoded: String, seed: Int, result: Array<Any?>) {
            val step = cursorA + 49
            cursorB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val chars = encoded.toCharArray()
            cursorB = (cursorA + 113) % 128
            val state = CharStreamState()
            // The first four chars of the prepared array act as a repeating mask, and the text
            // starts after them.
            val decoded = CharStreamState.prepareChars(key xor 0x1e22cd2f140bc253L, chars, seed)
            state.index = 4
            // The offset counts from the first text char. For example, index 6 is XORed with
            // decoded[2] and gets offset 2.
            while (true) {
                val index = state.index
                if (index >= decoded.size) {
                    break
                }
                state.offset = index - 4
                val offset = state.offset
                decoded[index] = ChallengeResult.Cancelled.decodeChar(decoded[index].code xor decoded[index % 4].code, offset, key)
                advanceIndex(state, state)
            }
            // The four leading mask chars are left out, so the string length is decoded.size - 4.
            result[0] = String(decoded, 4, decoded.size - 4)
        }
    }
}
