/*
 * Reads one system setting and reports it as a boolean device parameter. The setting's name and
 * the public IDENTIFIER are built at run time by the companion's decode, which turns packed int
 * data into text through a key schedule and hands the string back in a one-element out array that
 * callers cast and intern. The companion init must call initKeySchedule before the first decode,
 * because decode asserts keySchedule with !!. getDeviceParameterResult looks up the decoded name
 * in settings and maps the text to a boolean success or a NULL_OR_BLANK failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import results.ComposeCache

import android.app.Application
import android.graphics.Color
import android.view.ViewConfiguration

import atd.cipher.BlockState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.util.DestroyableString

internal class TextAutoReplace constructor(application: Application, private val settings: Settings = SystemSettings(application)) : DeviceParameter() {
    /**
     * A missing setting, or text that toBooleanOrNull cannot parse, ends at the NULL_OR_BLANK
     * failure; only a parsed flag is wrapped by ComposeCache.toBooleanValue.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        accessParity = (accessCounter + 61) % 128
        val data = intArrayOf()
        val length = Color.blue(0) + 12
        val out = arrayOfNulls<Any>(1)
        decode(data, length, out)
        // The name is looked up in whatever Settings was injected, which is SystemSettings unless
        // another is passed in.
        val value = settings.get((out[0] as String).intern())
        if (value != null) {
            val flag = value.toBooleanOrNull()
            if (flag != null) {
                val result = ComposeCache.toBooleanValue(flag)
                val tick = accessParity + 111
                accessCounter = tick % 128
                if (tick % 2 != 0) {
                    throw NullPointerException()
                }
                return result
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        // Counters used only to steer the decoding control flow.
        private var decodeCounter = 0
        private var decodeParity = 1
        /**
         * Held in encoded form: decode passes each entry through
         * AlwaysFinishActivities.decodeKeyWord before using it.
         */
        private var keySchedule: IntArray? = null
        private var accessCounter = 0
        private var accessParity = 1

        @JvmField
        val IDENTIFIER: String

        /**
         * initKeySchedule runs first so that decode has a key schedule when IDENTIFIER is built.
         */
        init {
            initKeySchedule()
            val data = intArrayOf(968252152, 630407539)
            val length = 4 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val out = arrayOfNulls<Any>(1)
            decode(data, length, out)
            IDENTIFIER = (out[0] as String).intern()
            val tick = accessCounter + 119
            accessParity = tick % 128
            if (tick % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes packed int blocks with the key schedule and stores the first `length` chars in out[0].
        private fun decode(data: IntArray, length: Int, out: Array<Any?>) {
            // The key words are decoded twice into new arrays: the first pass only supplies
            // keyCount, and the second fills source, whose first keyCount entries become
            // roundKeys, so keySchedule itself is never rewritten.
            val state = BlockState()
            val block = CharArray(4)
            val result = CharArray(data.size * 2)
            var keys = keySchedule
            if (keys != null) {
                decodeCounter = (decodeParity + 31) % 128
                val count = keys.size
                val decoded = IntArray(count)
                var index = 0
                while (index < count) {
                    val step = decodeCounter + 69
                    decodeParity = step % 128
                    if (step % 2 == 0) {
                        decoded[index] = AlwaysFinishActivities.decodeKeyWord(keys[index])
                        continue
                    }
                    decoded[index] = AlwaysFinishActivities.decodeKeyWord(keys[index])
                    index++
                }
                keys = decoded
            }
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            var source = keySchedule
            if (source != null) {
                val sourceCount = source.size
                val decoded = IntArray(sourceCount)
                var index = 0
                while (index < sourceCount) {
                    val step = decodeParity + 5
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        decoded[index] = AlwaysFinishActivities.decodeKeyWord(source[index])
                        continue
                    }
                    decoded[index] = AlwaysFinishActivities.decodeKeyWord(source[index])
                    index++
                }
                source = decoded
            }
            System.arraycopy(source, 0, roundKeys, 0, keyCount)
            state.index = 0
            // Each pass consumes two ints of data and yields four chars, so data[position + 1]
            // must exist.
            while (true) {
                val position = state.index
                if (position >= data.size) {
                    break
                }
                val word = data[position]
                // Each int carries two 16-bit chars, the high half via shr 16 and the low half by
                // toChar() truncation; for example 0x00410042 splits into 'A' and 'B'.
                val first = (word shr 16).toChar()
                block[0] = first
                val second = word.toChar()
                block[1] = second
                val third = (data[position + 1] shr 16).toChar()
                block[2] = third
                val fourth = data[position + 1].toChar()
                block[3] = fourth
                state.left = (first.code shl 16) + second.code
                state.right = (third.code shl 16) + fourth.code
                BlockState.flipKeys(roundKeys)
                // In each of the 16 rounds the left half is xored with that round's key, mixed
                // through roundFunction and mixRound, and the halves swap; indices 16 and 17 are
                // used after the loop, so roundKeys needs at least 18 entries.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = OsName.mixRound(state, BlockState.roundFunction(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                }
                val left = state.left
                val right = state.right
                // After the rounds the halves cross once more, each xored with one of the last two
                // round keys.
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockState.flipKeys(roundKeys)
                val offset = state.index
                // Four chars per block land at offset * 2, twice the int index kept in
                // state.index; advanceBlock then moves that index for the next pass.
                result[offset * 2] = block[0]
                result[offset * 2 + 1] = block[1]
                result[offset * 2 + 2] = block[2]
                result[offset * 2 + 3] = block[3]
                DestroyableString.advanceBlock(state, state)
            }
            // Only the first length chars form the string, so length must not exceed data.size *
            // 2.
            out[0] = String(result, 0, length)
        }

        @JvmStatic
        fun initKeySchedule() {
            keySchedule = intArrayOf()
        }
    }
}
