/*
 * Reports Build.DISPLAY as a string parameter result, and at class load builds IDENTIFIER from a
 * char table through decode. decode starts by copying a slice of a transformed copy of charTable.
 * When source is given, it then chains each char with the one decoded before it, choosing the
 * mixing method per char from the source bytes. After that it applies rotation, reversal and a
 * code shift, in that order. The companion's table and counters are shared, and initCharTable must
 * run first because decode dereferences the table copy.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build

import atd.decoder.CharDecoderState

import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps
import com.adyen.threeds2.internal.event.CompletionEventImpl
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl

class Display : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
            // No branch here, so every call returns the Build.DISPLAY string wrapped unchanged.
            guardCounter = (guardState + 11) % 128
            val display = Build.DISPLAY
            val displayValue = DeviceParameterResult.Success.StringValue(display)
            guardState = (guardCounter + 91) % 128
            return displayValue
        }

    companion object {

        private var decodeFlow = 0
        private var decodeFlowSeed = 1
        private var guardCounter = 0
        private var charTable: CharArray? = null
        private var guardState = 0

        @JvmField
        val IDENTIFIER: String

        init {
            guardState = 1
            initCharTable()
            val layout = intArrayOf()
            val result = arrayOfNulls<Any>(1)
            // With source null the chaining step is skipped; reverse being true makes decode
            // reverse the chars.
            decode(null, true, layout, result)
            IDENTIFIER = (result[0] as String).intern()
            val check = guardCounter + 43
            guardState = check % 128
            if (check % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        // Decodes an obfuscated string from the char table into result[0];
        // layout holds offset, length, shift and rotation.
        private fun decode(source: String?, reverse: Boolean, layout: IntArray, result: Array<Any?>) {
            var flow = decodeFlow
            decodeFlowSeed = (flow + 5) % 128
            var bytes: ByteArray? = null
            if (source != null) {
                flow += 83
                decodeFlowSeed = flow % 128
                // ISO-8859-1 turns each char into one byte, so bytes[i] lines up with chars[i];
                // source must have at least length chars.
                bytes = source.toByteArray(charset("ISO-8859-1"))
            }
            val state = CharDecoderState()
            val offset = layout[0]
            val length = layout[1]
            val shift = layout[2]
            val rotation = layout[3]
            // Only a transformed copy is used, so charTable itself stays unchanged between calls.
            var table = charTable
            if (table != null) {
                val size = table.size
                val copy = CharArray(size)
                for (index in 0 until size) {
                    copy[index] = Response.Builder.transformChar(table[index])
                }
                table = copy
            }
            var chars = CharArray(length)
            // offset and length must lie within the table, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(table, offset, chars, 0, length)
            if (bytes != null) {
                val branch = decodeFlow + 119
                decodeFlowSeed = branch % 128
                val decoded: CharArray
                var previous: Char
                if (branch % 2 == 0) {
                    decoded = CharArray(length)
                    state.index = 1
                    previous = '\u0001'
                } else {
                    decoded = CharArray(length)
                    state.index = 0
                    previous = '\u0000'
                }
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    var step = decodeFlowSeed
                    decodeFlow = (step + 95) % 128
                    // A flag byte of 1 selects TextAutoCaps mixChars; any other byte selects
                    // shiftChar.
                    if (bytes[index].toInt() == 1) {
                        step += 29
                        decodeFlow = step % 128
                        if (step % 2 != 0) {
                            decoded[index] = TextAutoCaps.Companion.mixChars(chars[index], previous)
                            throw ArithmeticException("/ by zero")
                        } else {
                            decoded[index] = TextAutoCaps.Companion.mixChars(chars[index], previous)
                        }
                    } else {
                        decoded[index] = AuthenticationRequestParametersImpl.shiftChar(chars[index], previous)
                    }
                    // The next char is derived from this result, so an error at one index carries
                    // on to every later index.
                    previous = decoded[state.index]
                    // state.index changes only here, so the loop ends only once advance moves it
                    // to length or beyond.
                    CompletionEventImpl.advance(state, state)
                }
                chars = decoded
            }
            // Rotates left by rotation places; with length 5 and rotation 2, "abcde" becomes
            // "cdeab". rotation must not exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val tail = length - rotation
                System.arraycopy(copy, 0, chars, tail, rotation)
                System.arraycopy(copy, rotation, chars, 0, tail)
            }
            // Applied after rotation, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= length) {
                        break
                    }
                    reversed[index] = chars[length - index - 1]
                    index++
                    state.index = index
                }
                chars = reversed
            }
            if (shift > 0) {
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= length) {
                        break
                    }
                    // Uses layout[2], the same value as shift; for example, 'd' with shift 3
                    // becomes 'a'.
                    chars[index] = (chars[index].code - layout[2]).toChar()
                    index++
                    state.index = index
                }
            }
            result[0] = String(chars)
        }

        @JvmStatic
        fun initCharTable() {
            // Sets the table decode slices from, and must run before decode.
            charTable = charArrayOf()
        }
    }
}
