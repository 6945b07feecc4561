/*
 * Reads the Passpoint provider friendly name of the current Wi-Fi connection. get() decodes a
 * system service name with the companion decodeString and looks that service up from the
 * application context. It then returns the friendly name from WifiManager's connection info, or
 * null when the service is not a WifiManager or there is no connection info. decodeString returns
 * nothing; it writes its string into slot 0 of a one-element array that the caller reads back. The
 * companion counters are static, so every instance shares them.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.widget.ExpandableListView
import atd.cipher.IndexedDecodeState
import com.adyen.threeds2.internal.api.Request
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn

/**
 * [PasspointProviderFriendlyNameProvider] is responsible for providing device parameter used in App-based authentication flows.
 * This parameter is extracted from default Wi-Fi passpoint of the device
 */
internal class PasspointProviderFriendlyNameProvider(private val application: Application) : PasspointProvider {

    /**
     * Generate property for passpoint provider passpointProviderFriendlyName of [WifiInfo] class.
     */
    override fun get(): String? {
        val context: Context = application
        // getPackedPositionType(0L) is the group type, 0, so offset is 127.
        val offset = 127 - ExpandableListView.getPackedPositionType(0L)
        val out = arrayOfNulls<Any>(1)
        // The decoded text arrives in out[0], which the next line casts to String.
        decodeString(null, offset, null, "", out)
        val systemService = context.getSystemService((out[0] as String).intern())
        val manager: WifiManager?
        if (systemService is WifiManager) {
            // Both branches step callSequence modulo 128, which keeps it in 0..127.
            callSequence = (callParity + 111) % 128
            manager = systemService
        } else {
            callSequence = (callParity + 95) % 128
            manager = null
        }
        // Each safe call short-circuits, so a missing manager or null connectionInfo yields null
        // rather than throwing.
        return manager?.connectionInfo?.passpointProviderFriendlyName
    }

    /**
     * State here is static and shared across all instances and calls.
     */
    companion object {
        // Sequence counters stepped while decoding and on each call
        private var decodeSequence = 0
        private var decodeParity = 1
        private var useByteInput = true
        private var keyOffsetSeed = -386062305
        private var useCharInput = true
        private var callSequence = 1
        private var callParity = 0
        private var alphabet = charArrayOf()

        /**
         * Decodes an obfuscated string into [out]; the input is read from [bytes], [chars] or [codes]
         * depending on the configured flags.
         */
        private fun decodeString(codes: IntArray?, offset: Int, chars: String?, bytes: String?, out: Array<Any?>) {
            // ISO-8859-1 maps each character to exactly one byte, and Kotlin bytes are signed, so
            // each value lies in -128..127.
            val byteInput = bytes?.toByteArray(charset("ISO-8859-1"))
            val charInput = chars?.toCharArray()
            val state = IndexedDecodeState()
            var key = alphabet
            if (key != null) {
                val length = key.size
                val unmasked = CharArray(length)
                // Each key character is unmasked into a new array, so alphabet itself is never
                // modified.
                decodeParity = (decodeSequence + 93) % 128
                var i = 0
                while (i < length) {
                    decodeParity = (decodeSequence + 105) % 128
                    unmasked[i] = Is6GhzBandSupported.unmaskAlphabetChar(key[i])
                    i++
                    decodeSequence = (decodeParity + 53) % 128
                }
                key = unmasked
            }
            // keyOffset is subtracted from every looked-up key character in all three decoding
            // paths.
            val keyOffset = Request.decodeKeyOffset(keyOffsetSeed)
            // With both flags at their initial true values, only this byte path runs, and it
            // returns before the others.
            if (useByteInput) {
                state.length = byteInput!!.size
                val result = CharArray(byteInput.size)
                state.index = 0
                while (true) {
                    val index = state.index
                    var last = state.length
                    if (index >= last) {
                        break
                    }
                    last--
                    result[index] = (key[byteInput[last - index] + offset].code - keyOffset).toChar()
                    // The loop ends only once advanceIndex has moved state.index up to
                    // state.length.
                    VibrateOn.advanceIndex(state, state)
                }
                out[0] = String(result)
                return
            }
            if (useCharInput) {
                state.length = charInput!!.size
                val result = CharArray(charInput.size)
                state.index = 0
                while (true) {
                    val index = state.index
                    var last = state.length
                    if (index >= last) {
                        break
                    }
                    decodeSequence = (decodeParity + 93) % 128
                    last--
                    result[index] = (key[charInput[last - index].code - offset].code - keyOffset).toChar()
                    VibrateOn.advanceIndex(state, state)
                }
                out[0] = String(result)
                return
            }
            state.length = codes!!.size
            val result = CharArray(codes.size)
            state.index = 0
            while (true) {
                var index = state.index
                var last = state.length
                if (index >= last) {
                    break
                }
                last--
                result[index] = (key[codes[last - index] - offset].code - keyOffset).toChar()
                // This fallback path advances the index inline instead of calling advanceIndex.
                index++
                state.index = index
            }
            out[0] = String(result)
        }
    }
}
