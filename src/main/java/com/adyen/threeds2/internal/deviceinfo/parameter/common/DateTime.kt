/*
 * Formats the calendar's time as a string device parameter, using the default locale. Both the
 * pattern and the time-zone ID are produced on each call by the companion's decoder, which also
 * builds IDENTIFIER when the class loads. The decoder cuts a slice from the key table, then can
 * chain each character to the previous one, rotate, reverse and subtract, in that order.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import atd.cipher.CharCursor
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps
import com.adyen.threeds2.internal.event.CompletionEventImpl
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Calendar.getInstance() captures the time at construction, so repeated calls return that same
 * moment unless the calendar is changed.
 */
internal class DateTime constructor(private val calendar: Calendar = Calendar.getInstance()) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
            val patternOut = arrayOfNulls<Any>(1)
            decode("", true, intArrayOf(), patternOut)
            val pattern = (patternOut[0] as String).intern()
            val locale = Locale.getDefault()
            val format: DateFormat = SimpleDateFormat(pattern, locale)
            val timeZoneOut = arrayOfNulls<Any>(1)
            decode("", false, intArrayOf(), timeZoneOut)
            // TimeZone.getTimeZone falls back to GMT for an unknown ID instead of throwing.
            format.timeZone = TimeZone.getTimeZone((timeZoneOut[0] as String).intern())
            val formatted = format.format(calendar.time)
            return DeviceParameterResult.Success.StringValue(formatted)
        }

    companion object {
        private var keyTable: CharArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            initializeKeys()
            val out = arrayOfNulls<Any>(1)
            decode("", true, intArrayOf(), out)
            IDENTIFIER = (out[0] as String).intern()
        }

        @JvmStatic
        fun initializeKeys() {
            keyTable = charArrayOf()
        }

        // Cuts a slice from the key table, then unchains, rotates, reverses and shifts it
        private fun decode(encoded: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            // A null encoded string skips the chaining step below.
            val bytes = encoded?.toByteArray(charset(""))
            val cursor = CharCursor()
            // params is read at indices 0 to 3: start, length, subtraction and rotation. It must
            // hold at least four values, and start + length must fit in the table.
            val start = params[0]
            val length = params[1]
            val subtraction = params[2]
            val rotation = params[3]
            var table = keyTable
            if (table != null) {
                val decodedTable = CharArray(table.size)
                for (index in table.indices) {
                    decodedTable[index] = Response.Builder.decodeTableChar(table[index])
                }
                table = decodedTable
            }
            var chars = CharArray(length)
            // System.arraycopy throws if the table is null or the slice runs past its end.
            System.arraycopy(table, start, chars, 0, length)
            if (bytes != null) {
                val chained = CharArray(length)
                cursor.position = 0
                var previous = '\u0000'
                while (cursor.position < length) {
                    val position = cursor.position
                    // A byte of 1 combines the character with the previous one; any other byte
                    // separates it. previous is the already-chained output, so each step depends
                    // on all the earlier ones.
                    if (bytes[position] == 1.toByte()) {
                        chained[position] = TextAutoCaps.combineWithPrevious(chars[position], previous)
                    } else {
                        chained[position] = AuthenticationRequestParametersImpl.separateFromPrevious(chars[position], previous)
                    }
                    previous = chained[cursor.position]
                    CompletionEventImpl.advanceCursor(cursor, cursor)
                }
                chars = chained
            }
            // This is a left rotation. For example, length 5 with rotation 2 gives split 3, and
            // "abcde" becomes "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.position = 0
                while (cursor.position < length) {
                    val position = cursor.position
                    reversed[position] = chars[length - position - 1]
                    cursor.position = position + 1
                }
                chars = reversed
            }
            // The same subtraction is taken from every character code after the reversal.
            if (subtraction > 0) {
                cursor.position = 0
                while (cursor.position < length) {
                    val position = cursor.position
                    chars[position] = (chars[position].code - params[2]).toChar()
                    cursor.position = position + 1
                }
            }
            out[0] = String(chars)
        }
    }
}
