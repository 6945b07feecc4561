/*
 * Reports the device's Android release as one formatted string. getDeviceParameterResult finds the
 * Build.VERSION_CODES constant whose value equals the running SDK level. It then formats that
 * constant's name together with Build.VERSION.RELEASE and the SDK number. The format string and
 * IDENTIFIER both come from decode, which mixes pairs of chars using the four char keys that
 * initKeys sets, so the companion init must set the keys before any decoding. The counter fields
 * in the companion are shared by every instance and never feed into the returned value.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import atd.strings.BlockCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

class OsName : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val sdkInt = Build.VERSION.SDK_INT
        // Reflection reads each public static field of VERSION_CODES with getInt(null).
        // firstOrNull stops at the first match, so if two constants share the SDK value, whichever
        // the reflection order lists first wins.
        val field = Build.VERSION_CODES::class.java.fields.firstOrNull {
            resultState = (resultCounter + 77) % 128
            val matches = it.getInt(null) == sdkInt
            if (matches) {
                resultState = (resultCounter + 35) % 128
            }
            matches
        }

        // A null field, such as an SDK level newer than any constant in the VERSION_CODES this
        // runs against, falls through to the NULL_OR_BLANK failure. An empty constant name takes
        // the same path.
        return field?.name?.takeIf { it.isNotEmpty() }
            ?.let {
                val out = arrayOfNulls<Any>(1)
                decode("", 20 - KeyEvent.keyCodeFromString(""), out)
                val format = (out[0] as String).intern()
                // The format receives three arguments in this order: the constant's name, the
                // release string and the SDK integer.
                DeviceParameterResult.Success.StringValue(String.format(format, it, Build.VERSION.RELEASE, sdkInt))
            } ?: run {
                resultState = (resultCounter + 19) % 128
                DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            }
    }

    companion object {
        private var decodeCounter = 0
        private var decodeState = 1
        private var secondAdder = '\u0000'
        private var firstAdder = '\u0000'
        private var firstMask = '\u0000'
        private var secondMask = '\u0000'
        private var resultCounter = 1
        private var resultState = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            val out = arrayOfNulls<Any>(1)
            decode("", TextUtils.getOffsetAfter("", 0) + 4, out)
            IDENTIFIER = (out[0] as String).intern()
            // Loads the native library behind m; the external binding can only be resolved after
            // this call.
            System.loadLibrary("")
            resultState = (resultCounter + 75) % 128
        }

        @JvmStatic
        external fun m(receiver: Any?, code: Int, first: Any?, second: Any?): Int

        // Decodes an obfuscated string literal, two chars per block, and stores the first `length` chars in out[0]
        private fun decode(source: String, length: Int, out: Array<Any?>) {
            val step = decodeCounter + 45
            decodeState = step % 128
            if (step % 2 == 0) {
                57 / 0
            }
            // Each block reads the char at the cursor and the one after it, then writes both back
            // at the same positions. The output therefore has the source's length, and the cursor
            // must only land on positions that have a following char.
            val chars = source.toCharArray()
            val cursor = BlockCursor()
            val decoded = CharArray(chars.size)
            cursor.position = 0
            val block = CharArray(2)
            while (cursor.position < chars.size) {
                var index = cursor.position
                block[0] = chars[index]
                index++
                block[1] = chars[index]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, ending at
                // 58224 - 16 × 40503 = -589824. Each round therefore mixes with a different value.
                var sum = 58224
                for (round in 0 until 16) {
                    decodeState = (decodeCounter + 41) % 128
                    val right = block[1]
                    val left = block[0]
                    // Each round first rewrites block[1] from the current block[0], then rewrites
                    // block[0] from that new block[1], so the two halves must be updated in this
                    // order.
                    val mixed = PermissionRequestedChecker.feistelRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) + (firstAdder.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5,
                        firstMask
                    )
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
                EnabledInputMethods.Companion.advanceBlock(cursor, cursor)
                decodeState = (decodeCounter + 33) % 128
            }
            // Only the first length chars become the result; the rest of the decoded array is
            // dropped.
            out[0] = String(decoded, 0, length)
        }

        @JvmStatic
        fun initKeys() {
            secondAdder = '\u7af9'
            firstMask = '\ub7ec'
            secondMask = '\u4c98'
            firstAdder = '\u89c0'
        }
    }
}
