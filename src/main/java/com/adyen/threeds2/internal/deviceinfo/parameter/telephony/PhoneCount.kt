/*
 * Reports how many phones or modems the device has: activeModemCount is used from API 30, the
 * deprecated phoneCount on API 23 to 29, and values outside 0..5 or a null manager become
 * NULL_OR_BLANK. The companion builds IDENTIFIER at class load. initKeyChars first sets the shared
 * keyChars array. decrypt then decodes each key char with Response.Builder.decodeKeyChar and
 * copies a slice from it. Next, it mixes each char with the previous output char, and it can also
 * rotate, reverse and shift the chars down. The params array sets the slice bounds and transforms,
 * and the encrypted string's bytes choose the mixing function per char.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.os.Build
import atd.cipher.CharCursor
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps
import com.adyen.threeds2.internal.event.CompletionEventImpl
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl

internal class PhoneCount(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : TelephonyDeviceParameter(application, permissionChecker) {

    /**
     * This method tries to read how many phones are active on the device.
     *
     * No permission is checked for this method.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult = if (Build.VERSION.SDK_INT < 23) {
            // Below API 23 neither getter is used, so no count is attempted.
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        } else {
            // A null from getPhoneCount and an out-of-range count both end as null here: 0 stays
            // and becomes Success(0), while 6 or -1 becomes null.
            val phoneCount = getPhoneCount()
                    // The phone count is capped to 5, larger values are reported as NULL_OR_BLANK
                    ?.takeIf { phoneCount -> phoneCount in 0..5 }
            if (phoneCount != null) {
                DeviceParameterResult.Success.IntValue(phoneCount)
            } else {
                DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            }
        }

    /**
     * Build.VERSION_CODES.R is API 30; the caller already ensures API 23 or higher, so the else
     * branch covers 23 through 29.
     */
    private fun getPhoneCount(): Int? =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> telephonyManager?.activeModemCount
            else -> @Suppress("DEPRECATION") telephonyManager?.phoneCount
        }

    internal companion object {
        /**
         * Null until initKeyChars runs; decrypt decodes the array only when it is non-null.
         */
        private var keyChars: CharArray? = null

        /**
         * Placed before IDENTIFIER so keyChars is set when decrypt runs, since companion
         * initializers execute top to bottom.
         */
        init {
            initKeyChars()
        }

        // This ID is used to identify this DeviceParameter in the device information
        @JvmField
        val IDENTIFIER: String =
            decrypt("\u0001\u0001\u0001\u0001", false, intArrayOf()).intern()

        @JvmStatic
        fun initKeyChars() {
            keyChars = charArrayOf()
        }

        // params holds offset, length, delta and rotation of the slice taken from the key chars
        private fun decrypt(encrypted: String, reversed: Boolean, params: IntArray): String {
            // ISO-8859-1 encodes each char below 256 as one byte, so bytes[index] lines up with
            // the char at the same index.
            val bytes = encrypted.toByteArray(Charsets.ISO_8859_1)
            val cursor = CharCursor()
            val offset = params[0]
            val length = params[1]
            val delta = params[2]
            val rotation = params[3]
            var key = keyChars
            if (key != null) {
                // Decoding goes into a fresh array and leaves the shared keyChars untouched, so
                // every call decodes from the same starting chars.
                val decoded = CharArray(key.size)
                for (index in key.indices) {
                    decoded[index] = Response.Builder.decodeKeyChar(key[index])
                }
                key = decoded
            }
            var chars = CharArray(length)
            // Copies length chars starting at offset from the decoded key, so offset + length has
            // to fit within the key.
            System.arraycopy(key, offset, chars, 0, length)

            val mixed = CharArray(length)
            cursor.charIndex = 0
            var previous = '\u0000'
            while (cursor.charIndex < length) {
                val index = cursor.charIndex
                // A byte of 1 selects TextAutoCaps.mixWithPrevious, and any other byte selects
                // combineWithPrevious; both take the last mixed output char, so each result
                // depends on the ones before it.
                if (bytes[index] == 1.toByte()) {
                    mixed[index] = TextAutoCaps.Companion.mixWithPrevious(chars[index], previous)
                } else {
                    mixed[index] = AuthenticationRequestParametersImpl.combineWithPrevious(chars[index], previous)
                }
                // Read back from mixed rather than chars, so the chain carries output values
                // forward.
                previous = mixed[cursor.charIndex]
                CompletionEventImpl.advanceCursor(cursor, cursor)
            }
            chars = mixed

            // This is a left rotation: with length 5 and rotation 2, split is 3, so ABCDE becomes
            // CDEAB.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal follows rotation, and the order matters: CDEAB reversed becomes BAEDC.
            if (reversed) {
                val reversedChars = CharArray(length)
                cursor.charIndex = 0
                while (cursor.charIndex < length) {
                    val index = cursor.charIndex
                    reversedChars[index] = chars[length - index - 1]
                    cursor.charIndex = index + 1
                }
                chars = reversedChars
            }
            // Subtracts delta from each char code, so 'd' with delta 3 becomes 'a'; a zero or
            // negative delta leaves the chars unchanged.
            if (delta > 0) {
                cursor.charIndex = 0
                while (cursor.charIndex < length) {
                    val index = cursor.charIndex
                    chars[index] = chars[index] - delta
                    cursor.charIndex = index + 1
                }
            }
            return String(chars)
        }
    }
}
