/*
 * Reports a boolean read from global settings, or an unsupported failure on API levels above O_MR1
 * without reading settings at all. The setting key and IDENTIFIER both come from the private
 * decode routine, which depends on cipherSeed. For that reason the companion's init block sets the
 * seed before decoding IDENTIFIER.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.graphics.Color
import android.os.Build
import android.view.ViewConfiguration

import atd.cipher.XorCipherState

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.advanceCipherIndex
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull

/**
 * Reads whether notifications for available Wi-Fi networks are on.
 * Reported as unsupported above API level 27.
 */
@Suppress("Unused")
class WifiNetworksAvailableNotificationOn(
    application: Application,
    private val settings: Settings = GlobalSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        } else {
            // A missing or unparseable value becomes a NULL_OR_BLANK failure. The key is decoded
            // and interned on every call.
            settings[decode("", -16777216 - Color.rgb(0, 0, 0)).intern()]?.toBooleanOrNull()
                ?.let { notificationOn -> DeviceParameterResult.Success.BooleanValue(notificationOn) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        /**
         * Stays 0 until initCipherSeed runs. decode mixes it into both the buffer seed and every
         * decodeChar call.
         */
        private var cipherSeed = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            // Must come first, since the decode on the next line reads cipherSeed.
            initCipherSeed()
            IDENTIFIER = decode("", ViewConfiguration.getFadingEdgeLength() shr 16).intern()
        }

        @JvmStatic
        fun initCipherSeed() {
            cipherSeed = 6527172884987370363L
        }

        // Decodes a hidden string; the first four chars of the prepared buffer act as the xor key.
        private fun decode(encoded: String, offset: Int): String {
            val source = encoded.toCharArray()
            val state = XorCipherState()
            // The loop below treats the first four buffer chars as a key and never writes them, so
            // every read of result[index % 4] sees the unchanged key.
            val result = XorCipherState.prepareBuffer(cipherSeed xor 0x1e22cd2f140bc253L, source, offset)
            state.index = 4
            while (state.index < result.size) {
                val index = state.index
                // keyIndex counts output chars from 0, so buffer index 4 is output char 0.
                state.keyIndex = index - 4
                result[index] = ChallengeResult.Cancelled.decodeChar(
                    result[index].code xor result[index % 4].code,
                    state.keyIndex,
                    cipherSeed,
                )
                advanceCipherIndex(state, state)
            }
            // Drops the four key chars, so the returned string is four chars shorter than the
            // buffer.
            return String(result, 4, result.size - 4)
        }
    }
}
