/*
 * Reports the Bluetooth adapter's hardware address as a device parameter. getDeviceParameterResult
 * first checks permissions, then reads the adapter address and keeps it only if it passes
 * isMacAddress. The companion object builds IDENTIFIER once, when the class loads, by running
 * decrypt over a short constant. decrypt reads the four key fields, so initCipherKeys must run
 * before it, which the init block ensures.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.view.ViewConfiguration

import atd.cipher.CipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

/**
 * A different PermissionChecker can be passed in place of the default one built from the same
 * application.
 */
class Address(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : BluetoothDeviceParameter(application, permissionChecker) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Only when neither BLUETOOTH nor LOCAL_MAC_ADDRESS is granted we return a failure
        if (!isBluetoothPermissionGranted() && !isLocalMacAddressPermissionGranted()) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }

         // A missing adapter, a null address or a value rejected by isMacAddress all fall through
         // to the NULL_OR_BLANK failure below; only a passing address returns early as Success.
         getBluetoothAdapter()?.readMacAddress()?.takeIf(String::isMacAddress)?.let { macAddress ->
             return DeviceParameterResult.Success.StringValue(macAddress)
         }

        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    @SuppressLint("HardwareIds")
    private fun BluetoothAdapter.readMacAddress(): String? = address

    companion object {
        /**
         * These keys stay at the zero char until initCipherKeys runs, and decrypt depends on their
         * assigned values.
         */
        private var firstSumKey = '\u0000'
        private var firstRoundKey = '\u0000'
        private var secondSumKey = '\u0000'
        private var secondRoundKey = '\u0000'

        @JvmField
        val IDENTIFIER: String

        /**
         * This runs when the class loads, so IDENTIFIER is fixed before any caller reads it.
         */
        init {
            initCipherKeys()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            // Length of the decoded identifier, derived from the sign of the zoom controls timeout
            val length = 5 - zoomControlsTimeout.compareTo(0L)
            IDENTIFIER = decrypt("\u2d6a\u9d24\u1329\ua547", length).intern()
        }

        @JvmStatic
        fun initCipherKeys() {
            firstSumKey = '\u0298'
            firstRoundKey = '\udb87'
            secondRoundKey = '\u6774'
            secondSumKey = '\ubdfe'
        }

        // Decodes an obfuscated string constant with a 16-round Feistel cipher over pairs of chars
        private fun decrypt(encrypted: String, length: Int): String {
            val input = encrypted.toCharArray()
            val state = CipherState()
            val output = CharArray(input.size)
            state.index = 0
            val block = CharArray(2)
            // Each pass handles two chars, so the input must have an even length. The loop ends
            // only when advanceCipherIndex moves state.index to or past the input size.
            while (true) {
                val index = state.index
                if (index >= input.size) {
                    break
                }
                block[0] = input[index]
                block[1] = input[index + 1]
                // The round constant restarts for every pair. It drops by 40503 after each of the
                // 16 rounds, and Int arithmetic lets it go negative.
                var sum = 58224
                for (round in 0 until 16) {
                    val first = block[0]
                    val second = PermissionRequestedChecker.cipherStep(
                        block[1],
                        (first.code + sum) xor ((first.code shl 4) + (firstSumKey.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        first.code ushr 5,
                        firstRoundKey
                    )
                    // The second char is updated first, and the first char is then updated from
                    // that new value, so the two steps cannot be swapped.
                    block[1] = second
                    block[0] = PermissionRequestedChecker.cipherStep(
                        block[0],
                        (second.code + sum) xor ((second.code shl 4) + (secondSumKey.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        second.code ushr 5,
                        secondRoundKey
                    )
                    sum -= 40503
                }
                val position = state.index
                output[position] = block[0]
                output[position + 1] = block[1]
                EnabledInputMethods.advanceCipherIndex(state, state)
            }
            // Only the first length chars are turned into the result.
            return String(output, 0, length)
        }
    }
}
