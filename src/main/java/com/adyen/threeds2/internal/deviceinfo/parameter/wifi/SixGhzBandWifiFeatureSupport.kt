/*
 * Reports whether the device's Wi-Fi supports the 6 GHz band. isSupported decodes a system service
 * name through the companion decodeString and fetches that service from the application context.
 * It returns WifiManager.is6GHzBandSupported, or null when the service is not a WifiManager.
 * decodeString works in two passes. It first computes a long per position from a scrambled
 * alphabet character, the position, cipherKey and the key character. It then narrows each long to
 * a Char.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewConfiguration
import atd.cipher.LongDecodeState
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName

/**
 * [SixGhzBandWifiFeatureSupport] is responsible for checking whether Wi-Fi 6 Ghz band support is present.
 */
internal class SixGhzBandWifiFeatureSupport(private val application: Application) : WifiFeatureSupport {

    /**
     * Check if Wi-Fi 6 Ghz band support is present.
     * @return true if Wi-Fi 6 Ghz is supported, false if not, null when no [WifiManager] is available
     */
    override fun isSupported(): Boolean? {
        val context: Context = application
        val key = (23505 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
        // For any long-press timeout below 65536 ms, the shift gives 0 and length is 4.
        val length = 4 - (ViewConfiguration.getLongPressTimeout() shr 16)
        // MeasureSpec.getSize(0) masks off the mode bits of 0, so start is 0.
        val start = View.MeasureSpec.getSize(0)
        val out = arrayOfNulls<Any>(1)
        decodeString(key, length, start, out)
        val systemService = context.getSystemService((out[0] as String).intern())
        val manager: WifiManager?
        if (systemService is WifiManager) {
            callSequence = (callParity + 35) % 128
            manager = systemService
        } else {
            manager = null
        }
        if (manager != null) {
            val round = callSequence + 25
            callParity = round % 128
            if (round % 2 != 0) {
                WifiBandChecker.check6GHzBand(manager)
                throw NullPointerException()
            }
            return manager.is6GHzBandSupported()
        }
        // Null signals that no WifiManager was available, which is distinct from false, meaning
        // not supported.
        return null
    }

    companion object {
        // Sequence counters stepped while decoding and on each call
        private var decodeSequence = 0
        private var decodeParity = 1
        private var callParity = 0
        private var cipherKey = 143794421963679820L
        private var callSequence = 1
        private var alphabet = charArrayOf()

        /**
         * Decodes [length] characters of the obfuscated alphabet starting at [start] into [out].
         */
        private fun decodeString(key: Char, length: Int, start: Int, out: Array<Any?>) {
            // LongDecodeState holds the loop index shared by both passes. stepIndex advances it,
            // and each loop ends once it reaches length.
            val state = LongDecodeState()
            val values = LongArray(length)
            state.index = 0
            decodeSequence = (decodeParity + 79) % 128
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                val round = decodeSequence + 109
                decodeParity = round % 128
                if (round % 2 == 0) {
                    values[index] = GetInstallerPackageName.decodeLongChar(
                        NoEntryChallengeInput.scrambleChar(alphabet[start / index]), state.index,
                        cipherKey, key
                    )
                } else {
                    // Reads alphabet at start + index, so with start 0 the first length characters
                    // are consumed.
                    values[index] = GetInstallerPackageName.decodeLongChar(
                        NoEntryChallengeInput.scrambleChar(alphabet[start + index]), state.index,
                        cipherKey, key
                    )
                }
                CancelledChallengeInput.stepIndex(state, state)
            }
            val chars = CharArray(length)
            // The index is reset so the second pass walks the same positions again.
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                // Converting the long to Int and then to Char keeps only its low 16 bits.
                chars[index] = values[index].toInt().toChar()
                CancelledChallengeInput.stepIndex(state, state)
            }
            out[0] = String(chars)
        }
    }
}
