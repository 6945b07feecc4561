/*
 * Reads a secure setting whose key comes from decode, and returns the value as a positive integer,
 * or a NULL_OR_BLANK failure when the value is missing or toPositiveIntOrNull gives null.
 * getDeviceParameterResult picks one of two decode argument sets from the parity of resultState +
 * 43, reads the setting with the interned key, then converts the value. decode shifts each source
 * character by an offset and passes it through InvalidInputException.shiftChar with the
 * companion's key; it may then rotate and reverse the result. The companion's init block calls
 * initKey before decoding IDENTIFIER, since every shifted character depends on key.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ExpandableListView
import atd.a.CharCursor
import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.event.RuntimeErrorEventImpl

/**
 * Device parameter that reads a secure setting as a positive integer.
 */
internal class TtsDefaultRate(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The parity of resultState + 43 chooses the decode arguments. After init, resultState is
        // 124, so the counter is 167; that is odd, so the second call runs and resultSeed becomes
        // 39.
        val counter = resultState + 43
        resultSeed = counter % 128
        val rate: String?
        if (counter % 2 == 0) {
            val out = arrayOfNulls<Any>(1)
            // Int shifts use only the low five bits of the count, so myTid() shr 60 acts as shr
            // 28.
            decode(
                4729 - (android.os.Process.myTid() shr 60),
                80 shl View.resolveSizeAndState(0, 1, 0),
                "",
                false,
                109 shl KeyEvent.getDeadChar(1, 1),
                out
            )
            rate = settings.get((out[0] as String).intern())
        } else {
            val out = arrayOfNulls<Any>(1)
            decode(
                175 - (android.os.Process.myTid() shr 22),
                View.resolveSizeAndState(0, 0, 0) + 12,
                "",
                true,
                16 - KeyEvent.getDeadChar(0, 0),
                out
            )
            rate = settings.get((out[0] as String).intern())
        }
        if (rate != null) {
            // With resultState 124, next is 229, which is odd, so resultSeed becomes 101 and
            // control reaches the conversion below.
            val next = resultState + 105
            resultSeed = next % 128
            if (next % 2 == 0) {
                rate.toPositiveIntOrNull()
                throw NullPointerException()
            }
            // A null from toPositiveIntOrNull falls through to the same failure as a missing
            // setting.
            val number = rate.toPositiveIntOrNull()
            if (number != null) {
                return DeviceParameterResult.Success.IntValue(number)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    /**
     * Companion state is shared by every instance; key feeds shiftChar in decode and stays 0 until
     * initKey runs.
     */
    companion object {
        private var decodeState = 0
        private var decodeSeed = 1
        private var key = 0
        private var resultSeed = 1
        private var resultState = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * initKey runs first because each decoded character passes through shiftChar with key.
         */
        init {
            initKey()
            val out = arrayOfNulls<Any>(1)
            // The offset argument is 123, 124 or 125 because compareTo returns -1, 0 or 1. The
            // rotation argument is likewise -1, 0 or 1, and decode rotates only when it is
            // positive.
            decode(
                ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 124,
                SystemClock.elapsedRealtimeNanos().compareTo(0L),
                "",
                false,
                3 - TextUtils.lastIndexOf("", '0', 0),
                out
            )
            IDENTIFIER = (out[0] as String).intern()
            // 1 + 123 gives resultState 124, the value the parity checks in
            // getDeviceParameterResult start from.
            resultState = (resultSeed + 123) % 128
        }

        // Shifts each character, optionally rotates and reverses the result, and stores it in out[0].
        private fun decode(offset: Int, rotation: Int, data: String?, reverse: Boolean, length: Int, out: Array<Any?>) {
            var counter = (decodeState + 121) % 128
            decodeSeed = counter
            var chars: CharArray? = null
            if (data != null) {
                counter += 15
                decodeState = counter % 128
                chars = data.toCharArray()
            }
            val cursor = CharCursor()
            // length, not the size of data, sets the output size; chars!![index] requires data to
            // be non-null and at least length characters long.
            var result = CharArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= length) {
                    break
                }
                val source = chars!![index]
                cursor.current = source
                // For example, a source code of 97 with offset 124 becomes 221 here, and shiftChar
                // then adjusts it using key.
                result[index] = (source.code + offset).toChar()
                result[index] = InvalidInputException.shiftChar(result[index], key)
                // The loop has no increment of its own; advanceCharCursor is what moves
                // cursor.index forward.
                RuntimeErrorEventImpl.advanceCharCursor(cursor, cursor)
                decodeState = (decodeSeed + 31) % 128
            }
            // This is a left rotation: with length 5 and rotation 2, copy[0..1] lands in
            // result[3..4] and copy[2..4] in result[0..2]. A rotation above length gives a
            // negative arraycopy length and throws.
            if (rotation > 0) {
                cursor.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val shift = cursor.shift
                System.arraycopy(copy, 0, result, length - shift, shift)
                val nextShift = cursor.shift
                System.arraycopy(copy, nextShift, result, 0, length - nextShift)
            }
            // Reversal runs after rotation, so the two steps compose in that order.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                decodeState = (decodeSeed + 37) % 128
                while (true) {
                    val index = cursor.index
                    if (index >= length) {
                        break
                    }
                    decodeState = (decodeSeed + 7) % 128
                    reversed[index] = result[length - index - 1]
                    RuntimeErrorEventImpl.advanceCharCursor(cursor, cursor)
                }
                result = reversed
            }
            out[0] = String(result)
        }

        @JvmStatic
        fun initKey() {
            key = 1599387480
        }
    }
}
