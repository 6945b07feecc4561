/*
 * Reports whether the device's Wi-Fi hardware supports enhanced power reporting, as a boolean
 * success or a failure reason. The permission check and Wi-Fi manager come from
 * WifiDeviceParameter. The companion object sets IDENTIFIER once, at class load, by setting key
 * first and then running decode.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.view.ViewConfiguration
import atd.crypto.CharCipherState
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.advance
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker

class IsEnhancedPowerReportingSupported(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application),
) : WifiDeviceParameter(application, permissionChecker) {

    /**
     * Permission is checked before the Wi-Fi manager is touched. Missing permission gives
     * MISSING_PERMISSION, a null manager gives NULL_OR_BLANK, and otherwise the manager's flag is
     * returned.
     */
    override fun getDeviceParameterResult() =
        if (!isWifiStatePermissionGranted()) {
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        } else {
            wifiManager?.let {
                DeviceParameterResult.Success.BooleanValue(it.isEnhancedPowerReportingSupported)
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        /**
         * Holds 0 until initializeKey runs, and decode reads it both for prepare and for every
         * character.
         */
        private var key = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            // Must come before decode, which would otherwise read key as 0.
            initializeKey()
            val seed = ViewConfiguration.getMaximumFlingVelocity() shr 16
            IDENTIFIER = decode("\u53aa\u53eb\u3764\u87fe\u0eb4\u6fd3\ud3d9\uc213", seed).intern()
        }

        @JvmStatic
        fun initializeKey() {
            key = -6441583625913142535L
        }

        // Decodes an obfuscated string; the first four characters only seed the decoding.
        private fun decode(encoded: String, seed: Int): String {
            val chars = encoded.toCharArray()
            val state = CharCipherState()
            val decoded = CharCipherState.prepare(key xor 0x1e22cd2f140bc253L, chars, seed)
            state.position = 4
            // Each character from index 4 on is xored with one of the first four, chosen by
            // position % 4, and decoded with its offset from index 4. For position 6 that is
            // decoded[2] with offset 2.
            while (state.position < decoded.size) {
                val position = state.position
                state.offset = position - 4
                decoded[position] = ChallengeResult.Cancelled.decodeChar(
                    decoded[position].code xor decoded[position % 4].code,
                    state.offset,
                    key,
                )
                advance(state, state)
            }
            // Drops the four leading characters.
            return String(decoded, 4, decoded.size - 4)
        }
    }
}
