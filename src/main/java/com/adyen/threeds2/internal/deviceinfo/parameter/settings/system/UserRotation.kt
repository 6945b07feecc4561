/*
 * Reads one system setting whose key string is produced at run time by the companion's decrypt. It
 * reports the value as a string result only when the value also matches a pattern that decrypt
 * produces. The companion init calls initKeys before the first decrypt, because decrypt reads the
 * four round keys that initKeys assigns, and then fills IDENTIFIER the same way.
 * getDeviceParameterResult calls matchesPattern, and both read and write the companion counters
 * branchSeed and branchState; each update keeps them in 0..127, and their parity picks which
 * branch runs.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.view.KeyEvent
import atd.codec.BlockCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

class UserRotation(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    /**
     * A missing setting and a value that fails matchesPattern both end in Failure with
     * NULL_OR_BLANK, so a caller cannot tell those two cases apart.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // length comes from the platform meta-state call on 0, and decrypt keeps exactly this many
        // chars of its output.
        val length = 13 - KeyEvent.normalizeMetaState(0)
        val out = arrayOfNulls<Any>(1)
        decrypt("", length, out)
        var value = settings.get((out[0] as String).intern())
        if (value != null) {
            if (matchesPattern(value)) {
                // On the first call after init, matchesPattern has just set branchState to 20, so
                // step is 111 and branchSeed becomes 111; the odd step lets the value through.
                val step = branchState + 91
                branchSeed = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
            } else {
                value = null
            }
            if (value != null) {
                // Continuing that first-call trace, branchState becomes (111 + 21) % 128 = 4
                // before the string result is returned.
                branchState = (branchSeed + 21) % 128
                return DeviceParameterResult.Success.StringValue(value)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        /**
         * decryptFlow and decryptFlowAlt are recomputed from each other on each decrypt call and
         * stay within 0..127; only the non-null input path tests the parity of a step.
         */
        private var decryptFlow = 0
        private var decryptFlowAlt = 1
        /**
         * The round keys hold zero chars until initKeys runs. roundKey0 and roundKey2 go into the
         * left-shifted term of a round, while roundKey1 and roundKey3 are passed straight to
         * mixRound.
         */
        private var roundKey1 = '\u0000'
        private var roundKey0 = '\u0000'
        private var roundKey3 = '\u0000'
        private var roundKey2 = '\u0000'
        private var branchSeed = 1
        private var branchState = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * initKeys has to come first, since decrypt reads the round keys it sets.
         */
        init {
            initKeys()
            val length = 3 - KeyEvent.getModifierMetaStateMask().toByte()
            val out = arrayOfNulls<Any>(1)
            decrypt("", length, out)
            IDENTIFIER = (out[0] as String).intern()
            // branchSeed still holds its initial 1 here, so branchState becomes 8.
            branchState = (branchSeed + 7) % 128
        }

        // Checks the value against a decoded regular expression.
        private fun matchesPattern(value: String): Boolean {
            // Color.argb with four zero channels packs to 0, so six chars of the decrypted pattern
            // are kept.
            val length = 6 - Color.argb(0, 0, 0, 0)
            val out = arrayOfNulls<Any>(1)
            decrypt("", length, out)
            val pattern = (out[0] as String).intern()
            val matches = Regex(pattern).e(value)
            // On the first call branchSeed is 1, so step is 20 and branchState becomes 20; the
            // even step returns the match result.
            val step = branchSeed + 19
            branchState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return matches
        }

        // Decodes the encoded text block by block and stores the first `length` chars in out[0].
        private fun decrypt(encoded: String?, length: Int, out: Array<Any?>) {
            val chars: CharArray?
            if (encoded != null) {
                val step = decryptFlow + 29
                decryptFlowAlt = step % 128
                if (step % 2 == 0) {
                    chars = encoded.toCharArray()
                    @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                    val trap = 57 / 0
                } else {
                    chars = encoded.toCharArray()
                }
            } else {
                chars = null
            }
            // source is taken with !!, so a null encoded argument ends in a NullPointerException
            // here rather than in an empty result.
            val source = chars!!
            val cursor = BlockCursor()
            val result = CharArray(source.size)
            cursor.position = 0
            val block = CharArray(2)
            decryptFlow = (decryptFlowAlt + 121) % 128
            // Each pass reads two chars starting at cursor.position and writes the two decoded
            // chars back at the same positions, so result has the same size as the input.
            while (true) {
                var index = cursor.position
                if (index >= source.size) {
                    break
                }
                block[0] = source[index]
                index++
                block[1] = source[index]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so every
                // round uses a different sum; it ends at 58224 − 16 × 40503 = −589824 without
                // overflowing an Int.
                var sum = 58224
                for (round in 0 until 16) {
                    decryptFlow = (decryptFlowAlt + 61) % 128
                    val right = block[1]
                    val left = block[0]
                    // The new second half is computed from the first half, and the first half's
                    // update then reads that new second half, so swapping the two steps changes
                    // every output char.
                    val mixed = PermissionRequestedChecker.mixRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) + (roundKey0.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5,
                        roundKey1,
                    )
                    block[1] = mixed
                    block[0] = PermissionRequestedChecker.mixRound(
                        block[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) + (roundKey2.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixed.code ushr 5,
                        roundKey3,
                    )
                    sum -= 40503
                }
                val position = cursor.position
                result[position] = block[0]
                result[position + 1] = block[1]
                EnabledInputMethods.Companion.advanceBlock(cursor, cursor)
            }
            // Only the first length chars become the string; String(char[], offset, count) throws
            // if length exceeds the number of decoded chars.
            out[0] = String(result, 0, length)
        }

        @JvmStatic
        fun initKeys() {
            roundKey0 = '\u7946'
            roundKey1 = '\u993c'
            roundKey3 = '\u82a0'
            roundKey2 = '\u4851'
        }
    }
}
