/*
 * Reports a platform name as a successful string result. Unlike the other parameters, the value is
 * not read from the system. Instead it is decoded on every call using the same 16-round pair
 * mixing and this class's four keys. IDENTIFIER is decoded once in the companion init, after
 * initKeys has set those keys. The counters in the companion are shared across all instances and
 * choose which length each call decodes with.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.graphics.Color
import android.view.ViewConfiguration
import atd.strings.BlockCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

class Platform : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        // resultState is updated first because step is derived from it. Since Color.red(0) is 0,
        // an even step decodes with length 34 (34 shr 0) and an odd step with length 7 (0 + 7).
        resultState = (resultCounter + 95) % 128
        val step = resultState + 99
        resultCounter = step % 128
        val out = arrayOfNulls<Any>(1)
        if (step % 2 == 0) {
            decode("", 34 shr Color.red(0), out)
        } else {
            decode("", Color.red(0) + 7, out)
        }
        // Interning makes repeated calls return the same String instance for equal text.
        val value = DeviceParameterResult.Success.StringValue((out[0] as String).intern())
        val check = resultState + 47
        resultCounter = check % 128
        if (check % 2 == 0) {
            throw NullPointerException()
        }
        resultCounter = (resultState + 83) % 128
        return value
    }

    companion object {
        private var decodeCounter = 0
        private var decodeState = 1
        private var resultCounter = 1
        private var firstAdder = '\u0000'
        private var secondAdder = '\u0000'
        private var secondMask = '\u0000'
        private var firstMask = '\u0000'
        private var resultState = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            // The friction's sign picks 1, 0 or -1. The platform default friction is positive,
            // which gives a length of 5 - 1 = 4.
            val scrollFriction = ViewConfiguration.getScrollFriction()

            val size = 5 - if (scrollFriction > 0.0f) {
                1
            } else if (scrollFriction == 0.0f) {
                0
            } else {
                -1
            }
            val out = arrayOfNulls<Any>(1)
            decode("", size, out)
            IDENTIFIER = (out[0] as String).intern()
            resultState = (resultCounter + 25) % 128
        }

        // Decodes an obfuscated string literal, two chars per block, and stores the first `length` chars in out[0]
        private fun decode(source: String, length: Int, out: Array<Any?>) {
            val step = decodeState + 3
            decodeCounter = step % 128
            if (step % 2 != 0) {
                source.toCharArray()
                throw NullPointerException()
            }
            val chars = source.toCharArray()
            val cursor = BlockCursor()
            val decoded = CharArray(chars.size)
            cursor.position = 0
            val block = CharArray(2)
            while (cursor.position < chars.size) {
                var index = cursor.position
                val roundStep = decodeCounter + 55
                decodeState = roundStep % 128
                // sum restarts at 58224 for every block, so each pair is mixed independently of
                // the pairs before it.
                var sum = 58224
                if (roundStep % 2 == 0) {
                    block[0] = chars[index]
                    block[0] = chars[index shl 1]
                } else {
                    block[0] = chars[index]
                    index++
                    block[1] = chars[index]
                }
                // Sixteen rounds run per block, each one ending with sum reduced by 40503.
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    val mixed = PermissionRequestedChecker.feistelRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) + (firstAdder.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5,
                        firstMask
                    )
                    // The new block[1] feeds the block[0] update in the same round.
                    block[1] = mixed
                    block[0] = PermissionRequestedChecker.feistelRound(
                        block[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) + (secondAdder.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixed.code ushr 5,
                        secondMask
                    )
                    sum -= 40503
                }
                val position = cursor.position
                decoded[position] = block[0]
                decoded[position + 1] = block[1]
                // advanceBlock is the only step that moves the cursor; without it the loop would
                // never end on a non-empty source.
                EnabledInputMethods.Companion.advanceBlock(cursor, cursor)
            }
            // Callers pass lengths of 4, 7 or 34, and each must not exceed the source length.
            out[0] = String(decoded, 0, length)
        }

        @JvmStatic
        fun initKeys() {
            // Only initKeys writes these keys, and it always sets them to the same values.
            firstAdder = '\ua4d4'
            firstMask = '\ud3af'
            secondMask = '\ua5b1'
            secondAdder = '\u700c'
        }
    }
}
