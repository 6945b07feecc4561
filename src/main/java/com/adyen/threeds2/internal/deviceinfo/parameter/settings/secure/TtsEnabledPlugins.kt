/*
 * Reads one secure-settings entry and reports it as a string result, or as a NULL_OR_BLANK failure
 * when the lookup yields null. Setting names are not kept as plain text. The companion's decode
 * runs a 16-round Feistel routine over pairs of ints, using round keys taken from keyTable after
 * each one goes through AlwaysFinishActivities.unmaskKey. The class initializer fills keyTable
 * before it decodes IDENTIFIER. The companion counters pendingFlag, flagB, scrambleState and
 * scrambleStateNext are static, so every instance shares them, and each update keeps them modulo
 * 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.os.Process
import android.text.TextUtils
import atd.strings.BlockCipherState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import com.adyen.threeds2.internal.util.DestroyableString

/**
 * The enabled text-to-speech plugins.
 */
class TtsEnabledPlugins(application: Application, private val settings: Settings = SecureSettings(application)) : DeviceParameter() {

    /**
     * The name decoded into os[0] is interned and passed to the Settings given to the constructor.
     * That is SecureSettings by default, but any Settings passed in is used instead.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val encrypted = intArrayOf()
        // TextUtils.indexOf finds nothing in an empty string and returns -1, so length is 19.
        val length = TextUtils.indexOf("", '0', 0, 0) + 20
        val os = arrayOfNulls<Any>(1)
        decode(encrypted, length, os)
        // The cast holds because decode always ends by storing a String in out[0].
        val value = settings.get((os[0] as String).intern())
        if (value != null) {
            // These counter updates leave the result unchanged. For example, with flagB 1 the step
            // gives (1 + 45) % 128 = 46.
            pendingFlag = (flagB + 45) % 128
            return DeviceParameterResult.Success.StringValue(value)
        }
        // Only null counts as a failure here. A blank but non-null value passes the check above
        // and is returned as a success.
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        flagB = (pendingFlag + 91) % 128
        return failure
    }

    companion object {
        @JvmField
        val IDENTIFIER: String

        private var scrambleState: Int = 0
        private var scrambleStateNext: Int = 1
        private var pendingFlag: Int = 0
        private var flagB: Int = 0
        /**
         * These are the masked round keys, and they stay null until initKeyTable runs. decode
         * dereferences them with !!, so initKeyTable must run before any decode call.
         */
        private var keyTable: IntArray? = null

        /**
         * The order matters: keyTable is filled before decode is called for IDENTIFIER.
         */
        init {
            flagB = 1
            initKeyTable()
            val encrypted = intArrayOf(1522237217, -620152977)
            val elapsedCpuTime = Process.getElapsedCpuTime()
            // compareTo returns -1, 0 or 1, so length is 6, 5 or 4.
            val length = 5 - elapsedCpuTime.compareTo(0L)
            val os = arrayOfNulls<Any>(1)
            decode(encrypted, length, os)
            IDENTIFIER = (os[0] as String).intern()
            // This only advances the shared counter. For example, with pendingFlag 0 the counter
            // is 77, flagB becomes 77, and the odd value skips the block.
            val counter = pendingFlag + 77
            flagB = counter % 128
            if (counter % 2 == 0) {
                // Deliberate trap: fails with ArithmeticException when reached
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val trap = 68 / 0
            }
        }

        /**
         * This replaces keyTable with a new array, which every later decode call reads.
         */
        @JvmStatic
        fun initKeyTable() {
            keyTable = intArrayOf()
        }

        /**
         * Decodes the encrypted blocks and stores the first [length] characters as a string in `out[0]`.
         */
        @JvmStatic
        private fun decode(encrypted: IntArray, length: Int, out: Array<Any?>) {
            val state = BlockCipherState()
            val block = CharArray(4)
            // Each input int yields two 16-bit chars, so two ints give four chars.
            val decoded = CharArray(encrypted.size * 2)
            var keys = keyTable
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                for (index in 0 until size) {
                    unmasked[index] = AlwaysFinishActivities.unmaskKey(keys[index])
                }
                keys = unmasked
            }
            // keyCount comes from the unmasked copy, and it sets how many round keys are copied
            // below.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            var source = keyTable
            if (source != null) {
                val counter = scrambleState + 65
                scrambleStateNext = counter % 128
                val size: Int
                val unmasked: IntArray
                var index: Int
                if (counter % 2 == 0) {
                    size = source.size
                    unmasked = IntArray(size)
                    index = 1
                } else {
                    size = source.size
                    unmasked = IntArray(size)
                    index = 0
                }
                while (index < size) {
                    val step = scrambleState + 71
                    scrambleStateNext = step % 128
                    if (step % 2 == 0) {
                        unmasked[index] = AlwaysFinishActivities.unmaskKey(source[index])
                        continue
                    }
                    unmasked[index] = AlwaysFinishActivities.unmaskKey(source[index])
                    index++
                }
                source = unmasked
            }
            // The loop below reads entries 0 through 17 of roundKeys, so keyTable needs at least
            // 18 entries.
            System.arraycopy(source, 0, roundKeys, 0, keyCount)
            state.index = 0
            // Each pass consumes the block starting at state.index. DestroyableString.advance
            // moves the index on, and the loop stops once it reaches encrypted.size.
            while (true) {
                val position = state.index
                if (position >= encrypted.size) {
                    break
                }
                scrambleStateNext = (scrambleState + 113) % 128
                val word = encrypted[position]
                // Each int is split into its high and low 16 bits and then rejoined. For example,
                // 0x00410042 gives the chars 0x0041 and 0x0042, and left becomes 0x00410042 again.
                block[0] = (word shr 16).toChar()
                block[1] = word.toChar()
                block[2] = (encrypted[position + 1] shr 16).toChar()
                block[3] = encrypted[position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // roundKeys goes through reverseSubkeys here and once more after the output chars
                // are formed, so there are two calls per block.
                BlockCipherState.reverseSubkeys(roundKeys)
                var round = 0
                // In each round, left is XORed with that round's key and passed through mix and
                // feistelRound, and the result becomes the new right while the old right becomes
                // left.
                while (round < 16) {
                    val step = scrambleState + 105
                    scrambleStateNext = step % 128
                    if (step % 2 == 0) {
                        state.left = state.left xor roundKeys[round]
                        val mixed = OsName.feistelRound(state, BlockCipherState.mix(state.left), state, state)
                        state.left = state.right
                        state.right = mixed
                        round += 92
                        continue
                    }
                    state.left = state.left xor roundKeys[round]
                    val mixed = OsName.feistelRound(state, BlockCipherState.mix(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                    round++
                }
                val left = state.left
                val right = state.right
                // After the rounds, keys 16 and 17 are XORed into the swapped halves.
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                // ushr shifts in zeros, so a negative word still gives its plain upper 16 bits as
                // the first char.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipherState.reverseSubkeys(roundKeys)
                val offset = state.index
                // offset is the int index of the block, so the block at ints i and i+1 fills chars
                // 2i through 2i+3.
                decoded[offset * 2] = block[0]
                decoded[offset * 2 + 1] = block[1]
                decoded[offset * 2 + 2] = block[2]
                decoded[offset * 2 + 3] = block[3]
                DestroyableString.advance(state, state)
            }
            // Only the first length chars form the string, and any extra chars from the last block
            // are dropped.
            out[0] = String(decoded, 0, length)
        }
    }
}
