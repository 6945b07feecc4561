/*
 * Reports the device's user-visible Android release string, Build.VERSION.RELEASE, as a successful
 * string result with no lookup or formatting. IDENTIFIER is produced once in the companion init by
 * decode. decode uses the same 16-round pair mixing as the sibling parameters, but with its own
 * four char keys from initKeys. The counter fields live in the companion, so all instances share
 * them, and they never change the returned text.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.os.Build
import android.view.View
import atd.strings.BlockCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

class OsVersion : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        val step = resultState + 97
        resultCounter = step % 128
        // RELEASE is read on each call rather than stored, so this class keeps no cached copy of
        // it.
        val value = DeviceParameterResult.Success.StringValue(Build.VERSION.RELEASE)
        if (step % 2 != 0) {
            96 / 0
        }
        resultState = (resultCounter + 67) % 128
        return value
    }

    companion object {
        private var decodeCounter = 0
        private var decodeState = 1
        private var secondAdder = '\u0000'
        private var secondMask = '\u0000'
        private var resultCounter = 0
        private var firstMask = '\u0000'
        private var firstAdder = '\u0000'
        private var resultState = 1

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            val out = arrayOfNulls<Any>(1)
            // View.getDefaultSize returns its size argument when the measure spec is 0, which is
            // unspecified mode. The length is therefore 4 - 0 = 4.
            decode("", 4 - View.getDefaultSize(0, 0), out)
            IDENTIFIER = (out[0] as String).intern()
            val step = resultCounter + 1
            resultState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string literal, two chars per block, and stores the first `length` chars in out[0]
        private fun decode(source: String, length: Int, out: Array<Any?>) {
            val chars = source.toCharArray()
            val cursor = BlockCursor()
            val decoded = CharArray(chars.size)
            cursor.position = 0
            val block = CharArray(2)
            decodeCounter = (decodeState + 75) % 128
            while (cursor.position < chars.size) {
                var index = cursor.position
                val step = decodeCounter + 25
                decodeState = step % 128
                var round: Int
                if (step % 2 == 0) {
                    block[0] = chars[index]
                    block[0] = chars[index]
                    round = 1
                } else {
                    block[0] = chars[index]
                    index++
                    block[1] = chars[index]
                    // round starts at 0 in this branch, so all 16 rounds run.
                    round = 0
                }
                // The sum schedule matches the other parameters: 58224, then 17721, then -22782,
                // dropping by 40503 each round.
                var sum = 58224
                while (round < 16) {
                    val right = block[1]
                    val left = block[0]
                    val mixed = PermissionRequestedChecker.feistelRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) + (firstAdder.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5,
                        firstMask
                    )
                    // block[1] is stored before block[0] is recomputed, because the second call
                    // needs the new value, not the old one.
                    block[1] = mixed
                    block[0] = PermissionRequestedChecker.feistelRound(
                        block[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) + (secondAdder.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixed.code ushr 5,
                        secondMask
                    )
                    sum -= 40503
                    round++
                }
                val position = cursor.position
                decoded[position] = block[0]
                decoded[position + 1] = block[1]
                // Only advanceBlock moves the cursor, and the loop ends once the cursor's position
                // reaches the source length.
                EnabledInputMethods.Companion.advanceBlock(cursor, cursor)
            }
            // length must not exceed the source length, since the result is cut from the decoded
            // array.
            out[0] = String(decoded, 0, length)
        }

        @JvmStatic
        fun initKeys() {
            // These four keys belong to this class alone; changing any of them changes IDENTIFIER.
            firstAdder = '\u7086'
            firstMask = '\udf63'
            secondMask = '\ua843'
            secondAdder = '\u4163'
        }
    }
}
