/*
 * Reports Build.PRODUCT as a string device parameter, and builds the companion's IDENTIFIER once,
 * when the class loads, by running a keyed decoder over a small byte table held in companion
 * fields. The init block calls initDecoderKeys before decode, because decode reads lengthKey,
 * indexKey, seedKey and encodedBytes. decode first derives a length, then places a cursor near the
 * end of the table and walks it backward, adding each new character to the one before it. The
 * callCounter/callState and flowCounter/flowState pairs are shared mutable counters that each
 * method steps modulo 128, which keeps them in 0..127.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewConfiguration
import atd.decoding.ByteCursor
import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.MaliciousApps

@Suppress("DEPRECATION")
internal class Product : DeviceParameter() {

    /**
     * The value comes from readProduct; callState is advanced from callCounter first, so the two
     * counters alternate ownership of the step.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        val step = callCounter + 9
        callState = step % 128
        if (step % 2 == 0) {
            readProduct()
            throw NullPointerException()
        }
        return readProduct()
    }

    /**
     * Wraps Build.PRODUCT unchanged; callCounter is rewritten before and after the read from the
     * same callState, so it ends as callState + 77 mod 128.
     */
    private fun readProduct(): DeviceParameterResult.Success.StringValue {
        callCounter = (callState + 103) % 128
        val value = DeviceParameterResult.Success.StringValue(Build.PRODUCT)
        callCounter = (callState + 77) % 128
        return value
    }

    internal companion object {
        /**
         * Keys and table entries are XORed with this 64-bit mask before being narrowed to Int,
         * Byte or Short, so the stored field values are never used directly.
         */
        private const val DECODE_MASK = 0x6530cdf86fdd88acL

        private var flowCounter = 0
        private var flowState = 1
        private var encodedBytes: ByteArray? = null
        private var lengthKey = 0
        private var seedKey = 0
        private var callCounter = 0
        private var encodedShorts: ShortArray? = null
        private var indexKey = 0
        private var callState = 1

        @JvmField
        val IDENTIFIER: String

        init {
            // decode reads the key fields and the byte table, so they must be set before it runs;
            // otherwise they still hold 0 and null.
            initDecoderKeys()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // The sign of the global action key timeout picks the seed: a positive timeout gives
            // -114, zero gives -113 and a negative one gives -112.
            val lengthSeed = -113 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
            val xorKey = Color.blue(0).toByte()
            // For any pressed-state duration below 65536 ms the shift yields 0, so the raw start
            // index is -1260523370; decode later adds the unmasked indexKey to it.
            val startIndex = (ViewConfiguration.getPressedStateDuration() shr 16) - 1260523370
            // View.MeasureSpec.getMode(0) is 0, so seed is -1650893226 and offset is 0.
            val seed = -1650893226 - View.MeasureSpec.getMode(0)
            val offset = View.MeasureSpec.getMode(0).toShort()
            val out = arrayOfNulls<Any>(1)
            decode(lengthSeed, xorKey, startIndex, seed, offset, out)
            // Interning makes every equal string share one instance, so callers can compare
            // against IDENTIFIER cheaply.
            IDENTIFIER = (out[0] as String).intern()
            val step = callCounter + 115
            callState = step % 128
            if (step % 2 == 0) {
                val trap = 75 / 0
            }
        }

        // Decodes the encoded byte table into a string and stores it in out[0].
        private fun decode(lengthSeed: Int, xorKey: Byte, startIndex: Int, seed: Int, offset: Short, out: Array<Any?>) {
            val cursor = ByteCursor()
            val builder = StringBuilder()
            // mixKey turns the seed into a length; only the result -1 makes the length come from
            // the table, and fromTable = 1 then also shifts the cursor start by one.
            var length = MaliciousApps.mixKey(lengthSeed, lengthKey)
            val fromTable: Int
            if (length == -1) {
                fromTable = 1
            } else {
                flowState = (flowCounter + 93) % 128
                fromTable = 0
            }
            if (fromTable != 0) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val step = flowCounter + 39
                    flowState = step % 128
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    var index = if (step % 2 == 0) 1 else 0
                    while (index < size) {
                        decoded[index] = DeviceParameterResult.Success.DoubleValue.decodeByte(bytes[index])
                        index++
                    }
                    bytes = decoded
                }
                // The length is read from encodedBytes when that table exists and from
                // encodedShorts otherwise, at the index mixKey(startIndex, indexKey); the entry
                // and the unmasked lengthKey are added and narrowed to a byte or a short.
                length = if (bytes != null) {
                    ((encodedBytes!![MaliciousApps.mixKey(startIndex, indexKey)].toLong() xor DECODE_MASK).toInt().toByte() +
                        (lengthKey.toLong() xor DECODE_MASK).toInt()).toByte().toInt()
                } else {
                    ((encodedShorts!![startIndex + (indexKey.toLong() xor DECODE_MASK).toInt()].toLong() xor DECODE_MASK).toInt().toShort() +
                        (lengthKey.toLong() xor DECODE_MASK).toInt()).toShort().toInt()
                }
            }
            // Only a positive length produces characters; zero or a negative length leaves the
            // builder empty, so out[0] receives an empty string.
            if (length > 0) {
                flowCounter = (flowState + 125) % 128
                // The cursor starts at startIndex + length - 2 + unmasked indexKey + fromTable and
                // moves down one entry per character, so the table is consumed in reverse.
                cursor.position = startIndex + length - 2 + (indexKey.toLong() xor DECODE_MASK).toInt() + fromTable
                (SdkIdentifier.Companion.seedDecoder(cursor, seed, seedKey, builder) as StringBuilder).append(cursor.current)
                // The first character comes from cursor.current after seedDecoder runs; it becomes
                // the base that the loop adds to.
                cursor.previous = cursor.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val step = flowState + 55
                    flowCounter = step % 128
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (bytes[index].toLong() xor DECODE_MASK).toInt().toByte()
                    }
                    bytes = decoded
                }
                val fromBytes = if (bytes != null) 1 else 0
                cursor.count = 1
                // count starts at 1 because one character is already appended; for length 3 the
                // loop reads two more entries, at position and position - 1.
                while (cursor.count < length) {
                    if (fromBytes != 0) {
                        flowCounter = (flowState + 33) % 128
                        val encoded = (encodedBytes!![cursor.position--].toLong() xor DECODE_MASK).toInt().toByte()
                        // Each character is the previous character's code plus (entry + offset,
                        // narrowed to a byte, XOR xorKey), so it is a running sum: changing one
                        // entry or the order shifts every character after it.
                        cursor.current = (cursor.previous.code + ((encoded + offset).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val encoded = (encodedShorts!![cursor.position--].toLong() xor DECODE_MASK).toInt().toShort()
                        cursor.current = (cursor.previous.code + ((encoded + offset).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            out[0] = builder.toString()
        }

        /**
         * Sets the keys and the byte table that decode reads; encodedShorts is never assigned
         * here, so the byte branch is the one taken.
         */
        private fun initDecoderKeys() {
            indexKey = 620726214
            seedKey = 230369607
            encodedBytes = byteArrayOf(80, -87, 67, -84)
            lengthKey = 1876789466
        }
    }
}
