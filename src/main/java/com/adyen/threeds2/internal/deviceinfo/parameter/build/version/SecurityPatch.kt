/*
 * Reports the device's security patch level as a string device parameter. On API levels below 23
 * (M) it reports an unsupported-or-deprecated failure instead. When the class loads, the companion
 * sets four key characters and derives an output length from AudioTrack.getMaxVolume. It then runs
 * a two-character block decoder and interns the result as IDENTIFIER.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build.version

import android.media.AudioTrack
import android.os.Build
import atd.cipher.BlockCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

internal class SecurityPatch : DeviceParameter() {
    /**
     * Build.VERSION.SECURITY_PATCH exists only from API 23 on, so the version check has to come
     * before the field is read.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            } else DeviceParameterResult.Success.StringValue(Build.VERSION.SECURITY_PATCH)

    companion object {
        // These key characters hold no useful value until initializeKeys runs, and init calls it
        // before decode reads them.
        private var key0 = '\u0000'
        private var key1 = '\u0000'
        private var key2 = '\u0000'
        private var key3 = '\u0000'

        @JvmField
        val IDENTIFIER: String

        init {
            initializeKeys()
            val maxVolume = AudioTrack.getMaxVolume()
            // The sign of the maximum volume picks the length: a positive value such as 1.0f gives
            // 5 - 1 = 4, zero gives 5 and a negative value gives 6.
            val length = 5 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val out = arrayOfNulls<Any>(1)
            decode("", length, out)
            IDENTIFIER = (out[0] as String).intern()
        }

        @JvmStatic
        fun initializeKeys() {
            key0 = '\u2f68'
            key1 = '\u3a01'
            key3 = '\u9be6'
            key2 = '\u51cb'
        }

        // Decrypts the encoded text in two-character blocks with 16 TEA-style rounds
        private fun decode(encoded: String, length: Int, out: Array<Any?>) {
            // Input is consumed in pairs, so its length is expected to be even; each pass reads
            // input[start + 1].
            val input = encoded.toCharArray()
            val cursor = BlockCursor()
            val output = CharArray(input.size)
            cursor.position = 0
            val block = CharArray(2)
            while (cursor.position < input.size) {
                val start = cursor.position
                block[0] = input[start]
                block[1] = input[start + 1]
                // Each of the 16 rounds first rewrites block[1] from block[0] using key0 and key1.
                // It then rewrites block[0] from the new block[1] using key2 and key3. The sum
                // starts at 58224 and drops by 40503 after each round.
                var sum = 58224
                repeat(16) {
                    val right = block[1]
                    val left = block[0]
                    val mixedRight = PermissionRequestedChecker.cipherRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) + (key0.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5,
                        key1,
                    )
                    block[1] = mixedRight
                    block[0] = PermissionRequestedChecker.cipherRound(
                        block[0],
                        (mixedRight.code + sum) xor ((mixedRight.code shl 4) + (key2.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixedRight.code ushr 5,
                        key3,
                    )
                    sum -= 40503
                }
                val position = cursor.position
                output[position] = block[0]
                output[position + 1] = block[1]
                // The loop ends only once advancePair moves cursor.position to or past input.size.
                EnabledInputMethods.advancePair(cursor, cursor)
            }
            // Only the first length characters are kept, so length must not exceed the input size.
            out[0] = String(output, 0, length)
        }
    }
}
