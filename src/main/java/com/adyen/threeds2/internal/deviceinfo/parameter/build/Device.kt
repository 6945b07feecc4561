/*
 * Reports the device's Build.DEVICE value as a string parameter result, and at class load builds
 * IDENTIFIER through decode. The companion holds all shared state: keys and tables written by
 * initTables, plus counters that decode and getDeviceParameterResult update modulo 128. Each call
 * to decode works in three steps. It picks a length, sometimes read from the byte or short table.
 * It then takes a first char from SdkIdentifier.Companion.appendFirstChar. Each later char is
 * formed from the previous char plus one table entry. initTables must run before decode, and the
 * init block calls them in that order.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.graphics.PointF
import android.os.Build
import android.view.View
import android.view.ViewConfiguration

import atd.decoder.ByteDecoderState

import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.MaliciousApps

class Device : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
            // The counters live in the companion, so every Device instance shares them.
            val check = guardState + 123
            guardCounter = check % 128
            if (check % 2 != 0) {
                DeviceParameterResult.Success.StringValue(Build.DEVICE)
                throw NullPointerException()
            }
            // Wraps the Build.DEVICE string unchanged.
            return DeviceParameterResult.Success.StringValue(Build.DEVICE)
        }

    companion object {

        /**
         * Entries and keys are XORed with this before use, and the result is then narrowed with
         * toInt/toByte/toShort. Only the low bits of the constant therefore affect the outcome.
         */
        private const val XOR_KEY = 0x6530cdf86fdd88acL

        private var decodeFlow = 0
        private var decodeFlowSeed = 1
        private var firstCharKey = 0
        private var shortTable: ShortArray? = null
        private var indexKey = 0
        private var lengthKey = 0
        private var byteTable: ByteArray? = null
        private var guardCounter = 0
        private var guardState = 0

        /**
         * Assigned exactly once in the init block below and interned, so equal identifiers share
         * one instance.
         */
        @JvmField
        val IDENTIFIER: String

        /**
         * initTables must run before decode, because decode reads lengthKey, indexKey,
         * firstCharKey and byteTable.
         */
        init {
            guardState = 1
            initTables()
            // Each seed is a fixed constant combined with an Android framework call made on zero
            // arguments.
            val lengthSeed = View.MeasureSpec.getMode(0) - 103
            val xorKey = (ViewConfiguration.getScrollFriction().compareTo(0.0f) - 1).toByte()
            val tableIndex = -996034853 - View.resolveSizeAndState(0, 0, 0)
            val firstCharSeed = -1826275709 + View.resolveSizeAndState(0, 0, 0)
            val offset = (PointF.length(0.0f, 0.0f).compareTo(0.0f) - 15).toShort()
            val result = arrayOfNulls<Any>(1)
            decode(lengthSeed, xorKey, tableIndex, firstCharSeed, offset, result)
            // The cast holds because decode stores builder.toString() in result[0] on every path
            // that returns normally.
            IDENTIFIER = (result[0] as String).intern()
            val check = guardCounter + 57
            guardState = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string from the byte or short table into result[0].
        private fun decode(
            lengthSeed: Int,
            xorKey: Byte,
            tableIndex: Int,
            firstCharSeed: Int,
            offset: Short,
            result: Array<Any?>
        ) {
            // The state object carries index, position, current and previous char between
            // appendFirstChar and the loop below.
            val state = ByteDecoderState()
            val builder = StringBuilder()
            // A combined value of -1 is the only case that can send decode to read the length from
            // a table.
            var length = MaliciousApps.combine(lengthSeed, lengthKey)
            val fromTable: Int
            // fromTable becomes 1 only when length is -1 and decodeFlowSeed + 123 is even; for
            // example, seed 1 gives 124, so fromTable is 1.
            if (length == -1) {
                val flow = decodeFlowSeed + 123
                decodeFlow = flow % 128
                fromTable = if (flow % 2 == 0) 1 else 0
            } else {
                fromTable = 0
            }
            if (fromTable != 0) {
                var bytes = byteTable
                if (bytes != null) {
                    decodeFlow = (decodeFlowSeed + 59) % 128
                    val size = bytes.size
                    val copy = ByteArray(size)
                    for (index in 0 until size) {
                        copy[index] = DeviceParameterResult.Success.DoubleValue.transformByte(bytes[index])
                    }
                    bytes = copy
                }
                // bytes is non-null exactly when byteTable is, so the byte branch is used whenever
                // initTables has run.
                if (bytes != null) {
                    decodeFlow = (decodeFlowSeed + 81) % 128
                    // The sum is narrowed to a byte, so length falls in -128..127; any value of 0
                    // or below produces an empty result.
                    length = ((byteTable!![MaliciousApps.combine(tableIndex, indexKey)].toLong() xor XOR_KEY).toInt().toByte() +
                            (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    // Same rule as the byte branch, but the sum is narrowed to a short.
                    length = ((shortTable!![tableIndex + (indexKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort() +
                            (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                decodeFlow = (decodeFlowSeed + 1) % 128
                // The start index points at the last entry of the run, and the loop
                // post-decrements it, so entries are consumed from high index to low.
                state.index = tableIndex + length - 2 + (indexKey.toLong() xor XOR_KEY).toInt() + fromTable
                (SdkIdentifier.Companion.appendFirstChar(state, firstCharSeed, firstCharKey, builder) as StringBuilder)
                    .append(state.current)
                // Each later char is an offset from the one before it, so the chain starts from
                // the first char.
                state.previous = state.current
                var bytes = byteTable
                if (bytes != null) {
                    val size = bytes.size
                    val copy = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        val flow = decodeFlow + 119
                        decodeFlowSeed = flow % 128
                        if (flow % 2 == 0) {
                            copy[index] = (bytes[index].toLong() * 7291554263625205932L).toInt().toByte()
                            continue
                        }
                        copy[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                        index++
                    }
                    bytes = copy
                }
                // Selects the byte table when one is present, otherwise shortTable.
                val useBytes = if (bytes != null) 1 else 0
                // position starts at 1 because the first char is already appended, so the loop
                // adds length - 1 chars.
                state.position = 1
                while (state.position < length) {
                    if (useBytes != 0) {
                        val encoded = (byteTable!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        // For example, previous 'a' (97) with (encoded + offset) narrowed to 5 and
                        // xorKey 1 gives 5 xor 1 = 4, so current becomes 'e' (101).
                        state.current = (state.previous.code + ((encoded + offset).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val encoded = (shortTable!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((encoded + offset).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.position++
                }
            }
            // Runs even when length is 0 or below, so the caller's cast still sees a String.
            result[0] = builder.toString()
        }

        @JvmStatic
        fun initTables() {
            // @JvmStatic exposes this to Java as a static method; once it has run, byteTable is
            // non-null, so decode reads from it rather than from shortTable.
            indexKey = 1417920905
            firstCharKey = 50809106
            byteTable = byteArrayOf()
            lengthKey = 1876789450
        }
    }
}
