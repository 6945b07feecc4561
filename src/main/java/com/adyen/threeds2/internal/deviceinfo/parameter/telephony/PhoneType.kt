/*
 * Reports the phone type from the TelephonyManager with no API level or permission check, as an
 * IntValue success, or as NULL_OR_BLANK when the manager is null. Its companion uses the same
 * pairwise decrypt as NetworkType. init sets four shared key chars, then IDENTIFIER is computed by
 * running each pair of chars through 16 rounds of PermissionRequestedChecker.cipherRound. Here
 * cipherCharA and cipherCharD are the values passed through the fixed XOR, while cipherCharB and
 * cipherCharC go to cipherRound directly.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.view.MotionEvent
import atd.cipher.BlockCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

/**
 * The device phone type
 */
internal class PhoneType(application: Application) : TelephonyDeviceParameter(application) {
    /**
     * This method returns an [Int] containing the device's phone type, or a [DeviceParameterResult.Failure]
     */
    override fun getDeviceParameterResult(): DeviceParameterResult = telephonyManager
            ?.let { DeviceParameterResult.Success.IntValue(it.phoneType) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)

    internal companion object {
        // These hold NUL until initCipherChars replaces them during class initialization.
        private var cipherCharD: Char = '\u0000'
        private var cipherCharA: Char = '\u0000'
        private var cipherCharB: Char = '\u0000'
        private var cipherCharC: Char = '\u0000'

        // Runs before the IDENTIFIER initializer because companion initializers execute in
        // declaration order, so decrypt sees the assigned key chars.
        init {
            initCipherChars()
        }

        // This ID is used to identify this DeviceParameter in the device information
        @JvmField
        val IDENTIFIER: String =
            decrypt("", MotionEvent.axisFromString("") + 5).intern()

        @JvmStatic
        fun initCipherChars() {
            // Assignment order does not matter, since nothing reads these until decrypt runs.
            cipherCharA = 0x8fe7.toChar()
            cipherCharB = 0xbbfb.toChar()
            cipherCharC = 0xcda5.toChar()
            cipherCharD = 0x66d0.toChar()
        }

        // Deciphers the string two chars at a time with 16 rounds per block and keeps the first length chars
        private fun decrypt(encrypted: String, length: Int): String {
            val source = encrypted.toCharArray()
            val cursor = BlockCursor()
            val result = CharArray(source.size)
            cursor.blockIndex = 0
            val block = CharArray(2)
            // Each pass reads the chars at start and start + 1, and advanceBlock is what moves
            // blockIndex to the next pair.
            while (cursor.blockIndex < source.size) {
                val start = cursor.blockIndex
                block[0] = source[start]
                block[1] = source[start + 1]
                // sum starts at 58224 and falls by 40503 each round, giving 17721 in round two and
                // -22782 in round three.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    val mixed = PermissionRequestedChecker.cipherRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) + (cipherCharA.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5,
                        cipherCharB
                    )
                    // The right half is written before the second call, so the left half is mixed
                    // with the new right half.
                    block[1] = mixed
                    block[0] = PermissionRequestedChecker.cipherRound(
                        block[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) + (cipherCharD.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixed.code ushr 5,
                        cipherCharC
                    )
                    sum -= 40503
                }
                val offset = cursor.blockIndex
                result[offset] = block[0]
                result[offset + 1] = block[1]
                EnabledInputMethods.Companion.advanceBlock(cursor, cursor)
            }
            // Returns only the first length chars, where length is supplied by the caller.
            return String(result, 0, length)
        }
    }
}
