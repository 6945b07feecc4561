/*
 * Reads one system setting and reports it as a boolean device parameter. The setting's name and
 * IDENTIFIER come from the companion's decode, which transforms a char string two chars at a time
 * in 16 rounds keyed by key0 to key3 and returns the text through a one-element out array.
 * initKeys must run before the first decode, which the companion init ensures.
 * getDeviceParameterResult decodes the name, reads it from settings and maps the text to a boolean
 * success or a NULL_OR_BLANK failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import results.ComposeCache

import android.app.Application
import android.view.KeyEvent
import android.view.ViewConfiguration

import atd.cipher.PairCursor

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull

internal class TextShowPassword constructor(application: Application, private val settings: Settings = SystemSettings(application)) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Both branches decode the setting name and read it; they differ only in how the decode
        // length is computed.
        val tick = accessParity + 65
        accessCounter = tick % 128
        val value: String?
        if (tick % 2 != 0) {
            val length = 27 % (ViewConfiguration.getScrollDefaultDelay() - 39)
            val out = arrayOfNulls<Any>(1)
            decode("", length, out)
            value = settings.get((out[0] as String).intern())
        } else {
            val length = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 13
            val out = arrayOfNulls<Any>(1)
            decode("", length, out)
            value = settings.get((out[0] as String).intern())
        }
        if (value != null) {
            val check = accessParity + 113
            accessCounter = check % 128
            if (check % 2 != 0) {
                value.toBooleanOrNull()
                throw NullPointerException()
            }
            // Text that toBooleanOrNull can't parse falls through to the NULL_OR_BLANK failure,
            // the same as a missing setting.
            val flag = value.toBooleanOrNull()
            if (flag != null) {
                return ComposeCache.toBooleanValue(flag)
            }
        }
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        accessParity = (accessCounter + 109) % 128
        return failure
    }

    companion object {
        // Counters used only to steer the decoding control flow.
        private var decodeCounter = 0
        private var decodeParity = 1
        /**
         * Zero until initKeys assigns them; decode xors each with a fixed constant and cuts it to
         * a char before mixing.
         */
        private var key0 = '\u0000'
        private var key1 = '\u0000'
        private var key2 = '\u0000'
        private var key3 = '\u0000'
        private var accessCounter = 0
        private var accessParity = 1

        @JvmField
        val IDENTIFIER: String

        init {
            // initKeys runs first so decode mixes with the assigned keys rather than zero chars.
            initKeys()
            val length = KeyEvent.getDeadChar(0, 0) + 4
            val out = arrayOfNulls<Any>(1)
            decode("", length, out)
            IDENTIFIER = (out[0] as String).intern()
            val tick = accessCounter + 41
            accessParity = tick % 128
            if (tick % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes the input two chars at a time in 16 rounds and stores the first `length` chars in out[0].
        private fun decode(input: String?, length: Int, out: Array<Any?>) {
            val source: CharArray?
            if (input != null) {
                val step = decodeParity + 79
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    source = input.toCharArray()
                    val trap = 66 / 0
                } else {
                    source = input.toCharArray()
                }
            } else {
                source = null
            }
            // A null input leaves source null and the chars!! below throws, so input must be
            // non-null.
            val chars = source
            val cursor = PairCursor()
            // output has the input's length and only its first length chars become the string, so
            // length must not exceed the input length.
            val output = CharArray(chars!!.size)
            cursor.index = 0
            val pair = CharArray(2)
            while (true) {
                var position = cursor.index
                if (position >= chars.size) {
                    break
                }
                decodeCounter = (decodeParity + 7) % 128
                // Each step reads chars at position and position + 1, so the input length must be
                // even.
                pair[0] = chars[position]
                position++
                pair[1] = chars[position]
                // sum is an Int that drops by 40503 per round, so after the 16 rounds it is 58224
                // − 16 × 40503 = −589824.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    decodeParity = (decodeCounter + 29) % 128
                    val second = pair[1]
                    val first = pair[0]
                    // pair[1] is rebuilt first from pair[0] with key0 and key1, and pair[0] is
                    // then rebuilt from that new pair[1] with key2 and key3, so the second
                    // half-step depends on the first.
                    val mixed = PermissionRequestedChecker.mixHalf(second,
                            (first.code + sum) xor ((first.code shl 4) + (key0.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code), first.code ushr 5,
                            key1)
                    pair[1] = mixed
                    pair[0] = PermissionRequestedChecker.mixHalf(pair[0],
                            (mixed.code + sum) xor ((mixed.code shl 4) + (key2.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code), mixed.code ushr 5, key3)
                    sum -= 40503
                    round++
                    decodeCounter = (decodeParity + 55) % 128
                }
                // The decoded pair is written back at the index it was read from before
                // advanceCursor moves cursor.index on.
                val offset = cursor.index
                output[offset] = pair[0]
                output[offset + 1] = pair[1]
                EnabledInputMethods.advanceCursor(cursor, cursor)
            }
            out[0] = String(output, 0, length)
        }

        @JvmStatic
        fun initKeys() {
            key0 = '\ub1e4'
            key1 = '\u4102'
            key3 = '\u57e7'
            key2 = '\uc8e3'
        }
    }
}
