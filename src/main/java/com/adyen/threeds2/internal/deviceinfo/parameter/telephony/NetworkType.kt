/*
 * Reports the phone's data network type as a device parameter result. It returns one of four
 * outcomes: a failure for an unsupported API level, a failure for a missing permission, a failure
 * for a null manager, or a success read from the TelephonyManager. The companion computes
 * IDENTIFIER once when the class loads. Its init block first fills four shared key chars, then
 * decrypt mixes the input a pair of chars at a time for 16 rounds through
 * PermissionRequestedChecker.cipherRound, stepping with EnabledInputMethods.advanceBlock. Because
 * the key chars are mutable companion state, initCipherChars has to run before decrypt.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.telephony.TelephonyManager
import android.view.ViewConfiguration
import atd.cipher.BlockCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

/**
 * The data network type of this phone.
 */
internal class NetworkType(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : TelephonyDeviceParameter(application, permissionChecker) {
    /**
     * This method checks the API level and permissions and returns an [Int] containing the device's data network type,
     * or a [DeviceParameterResult.Failure]
     */
    override fun getDeviceParameterResult(): DeviceParameterResult = if (Build.VERSION.SDK_INT < 24) {
            // The SDK check comes first, so older devices report UNSUPPORTED_OR_DEPRECATED even
            // when the permission is held.
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        } else if (isReadPhoneStatePermissionGranted || appHasCarrierPrivileges()) {
            // Either READ_PHONE_STATE or carrier privileges is enough here, and a null
            // telephonyManager falls through the elvis to NULL_OR_BLANK.
            telephonyManager?.let { DeviceParameterResult.Success.IntValue(readDataNetworkType(it)) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        } else {
            // Reached only on API 24 or higher when neither the permission nor carrier privileges
            // is present.
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }

    // Only called on API level 24 or higher after the permission check
    @SuppressLint("MissingPermission")
    private fun readDataNetworkType(telephonyManager: TelephonyManager): Int =
        telephonyManager.dataNetworkType

    internal companion object {
        /**
         * These start as NUL and are overwritten by initCipherChars before IDENTIFIER is computed.
         */
        private var cipherCharD: Char = '\u0000'
        private var cipherCharA: Char = '\u0000'
        private var cipherCharB: Char = '\u0000'
        private var cipherCharC: Char = '\u0000'

        /**
         * Companion initializers run in declaration order, so this block runs before the
         * IDENTIFIER initializer; moving it below would make decrypt see NUL key chars.
         */
        init {
            initCipherChars()
        }

        // This ID is used to identify this DeviceParameter in the device information
        @JvmField
        val IDENTIFIER: String =
            decrypt("", (ViewConfiguration.getEdgeSlop() shr 16) + 4).intern()

        @JvmStatic
        fun initCipherChars() {
            // Each round passes cipherCharD and cipherCharC through an XOR with a fixed long
            // before use, while cipherCharA and cipherCharB go to cipherRound unchanged.
            cipherCharD = 0x8fee.toChar()
            cipherCharA = 0x655e.toChar()
            cipherCharB = 0x94a3.toChar()
            cipherCharC = 0x76ee.toChar()
        }

        // Deciphers the string two chars at a time with 16 rounds per block and keeps the first length chars
        private fun decrypt(encrypted: String, length: Int): String {
            val source = encrypted.toCharArray()
            val cursor = BlockCursor()
            val result = CharArray(source.size)
            cursor.blockIndex = 0
            val block = CharArray(2)
            // Each pass reads source[start] and source[start + 1], so one pass covers one pair,
            // and the loop relies on advanceBlock to move blockIndex forward.
            while (cursor.blockIndex < source.size) {
                val start = cursor.blockIndex
                block[0] = source[start]
                block[1] = source[start + 1]
                // sum begins at 58224 and drops by 40503 per round, so round two uses 17721 and
                // round three uses -22782.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    val mixed = PermissionRequestedChecker.cipherRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) + (cipherCharD.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5,
                        cipherCharA
                    )
                    // The right half is stored before the second call, so the left half is mixed
                    // with the updated right half rather than the old one.
                    block[1] = mixed
                    block[0] = PermissionRequestedChecker.cipherRound(
                        block[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) + (cipherCharC.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixed.code ushr 5,
                        cipherCharB
                    )
                    sum -= 40503
                }
                val offset = cursor.blockIndex
                // Each pair is written back at the offset it came from, so result keeps the
                // source's length.
                result[offset] = block[0]
                result[offset + 1] = block[1]
                EnabledInputMethods.Companion.advanceBlock(cursor, cursor)
            }
            // Only the first length chars are returned, and length comes from the caller rather
            // than from the source.
            return String(result, 0, length)
        }
    }
}
