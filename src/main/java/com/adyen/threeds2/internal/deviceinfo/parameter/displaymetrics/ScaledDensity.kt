/*
 * Reports the display's scaled density as a float device parameter and, once at class load, builds
 * the static IDENTIFIER string. The companion initialiser fills the key fields through initTables,
 * derives five decoding arguments from framework values, and hands them with a one-element array
 * to decodeString, which writes its result there for the initialiser to read back and intern.
 * decodeString chains characters: each new one is the previous character's code plus a shifted,
 * masked table value. Parity of the shared counters decodeCounter, decodeToggle, callCounter and
 * seed selects between arithmetic branches, and initTables must run before decoding because
 * decodeString reads the fields it sets.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics

import android.app.Application
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewConfiguration
import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.MaliciousApps
import decoder.state.ByteDecoderState

public class ScaledDensity public constructor(application: Application) :
    DisplayMetricsDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.FloatValue {
        // callCounter is private and only read in this class, so it stays 0: step is 45, which is
        // odd, and seed becomes 45 before the result below is built.
        val step = callCounter + 45
        seed = step % 128
        if (step % 2 == 0) {
            DeviceParameterResult.Success.FloatValue(displayMetrics.scaledDensity)
            throw NullPointerException()
        }
        // displayMetrics comes from DisplayMetricsDeviceParameter, and scaledDensity is the
        // density scaled by the user's font size preference.
        val result = DeviceParameterResult.Success.FloatValue(displayMetrics.scaledDensity)
        seed = (callCounter + 87) % 128
        return result
    }

    public companion object {
        private var decodeCounter = 0
        private var decodeToggle = 1
        private var callCounter = 0
        private var byteTable: ByteArray? = null
        private var shortTable: ShortArray? = null
        private var stepKey = 0
        private var offsetKey = 0
        private var seedC = 0
        private var seed = 0

        @JvmField
        public val IDENTIFIER: String

        init {
            seed = 1
            initTables()
            // Shifting the touch slop right by 8 gives 0 for any value under 256, which leaves
            // lengthKey at -17.
            val lengthKey = -17 - (ViewConfiguration.getTouchSlop() shr 8)
            val mask = (ViewConfiguration.getScrollDefaultDelay() shr 16).toByte()
            // Color.argb(0, 0, 0, 0) packs to 0, so offset is 2054577599.
            val offset = 2054577599 - Color.argb(0, 0, 0, 0)
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // Only the sign of the fraction matters: -1, 0 or 1 is added to the base seed.
            val stepSeed = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 1583362365
            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // A positive timeout subtracts 1 from 111, giving a shift of 110.
            val shift = (111 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)).toShort()
            val out = arrayOfNulls<Any>(1)
            decodeString(lengthKey, mask, offset, stepSeed, shift, out)
            // Interning makes IDENTIFIER share one instance with any equal string literal.
            IDENTIFIER = (out[0] as String).intern()
            // With callCounter at 0, step is 115, which is odd, so seed becomes 115.
            val step = callCounter + 115
            seed = step % 128
            if (step % 2 == 0) {
                0 / 0
            }
        }

        // Decodes the identifier from the tables and writes it into out[0].
        @JvmStatic
        private fun decodeString(lengthKey: Int, mask: Byte, offset: Int, stepSeed: Int, shift: Short, out: Array<Any?>) {
            val state = ByteDecoderState()
            val builder = StringBuilder()
            // A mixed length of -1 means the length must be read from the tables instead, and
            // padding then adds 1 to the start position below.
            var length = MaliciousApps.mixKey(lengthKey, seedC)
            val padding: Int
            if (length == -1) {
                // From the initial decodeCounter of 0, decodeToggle becomes 57 here.
                decodeToggle = (decodeCounter + 57) % 128
                padding = 1
            } else {
                padding = 0
            }
            if (padding != 0) {
                var table = byteTable
                if (table != null) {
                    val transformed = ByteArray(table.size)
                    for (index in table.indices) {
                        transformed[index] = DeviceParameterResult.Success.DoubleValue.transformByte(table[index])
                    }
                    table = transformed
                }
                // A set byteTable selects the byte path, and only when it is null is the length
                // read from shortTable.
                if (table != null) {
                    val step = decodeToggle + 53
                    decodeCounter = step % 128
                    val firstByte: Byte
                    val seedPart: Long
                    // Trace from the initial state: decodeToggle 57 plus 53 is 110, which is even,
                    // so the XOR branch runs and decodeCounter becomes 110.
                    if (step % 2 != 0) {
                        firstByte = (byteTable!![MaliciousApps.mixKey(offset, offsetKey)] - 7291554263625205932L).toInt().toByte()
                        seedPart = seedC % 7291554263625205932L
                    } else {
                        firstByte = (byteTable!![MaliciousApps.mixKey(offset, offsetKey)].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        seedPart = seedC.toLong() xor 0x6530cdf86fdd88acL
                    }
                    // Narrowing to Byte wraps the sum into -128..127, so a table-read length of
                    // zero or less yields an empty string.
                    length = (firstByte + seedPart.toInt()).toByte().toInt()
                } else {
                    length = ((shortTable!![offset + (offsetKey.toLong() xor 0x6530cdf86fdd88acL).toInt()].toLong()
                            xor 0x6530cdf86fdd88acL).toInt().toShort() + (seedC.toLong() xor 0x6530cdf86fdd88acL).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                // Reading walks backward from this start, because position is decremented after
                // each read on the XOR and short-table paths.
                state.position = offset + length - 2 + (offsetKey.toLong() xor 0x6530cdf86fdd88acL).toInt() + padding
                (SdkIdentifier.decodeStep(state, stepSeed, stepKey, builder) as StringBuilder).append(state.current)
                // previous keeps the last code because every later character is built by adding to
                // it, so a wrong character carries into all that follow.
                state.previous = state.current.code
                var table = byteTable
                if (table != null) {
                    val masked = ByteArray(table.size)
                    for (index in table.indices) {
                        masked[index] = (table[index].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                    }
                    table = masked
                }
                // hasTable is fixed before the loop, so every character in the loop uses the same
                // table kind.
                val hasTable = if (table != null) 1 else 0
                state.count = 1
                // count starts at 1 because the first character is already in the builder, so
                // exactly length characters are produced.
                while (state.count < length) {
                    if (hasTable != 0) {
                        // decodeToggle does not change inside the loop, so step is the same on
                        // each pass: from 57 it is 58, which is even, and the decrementing XOR
                        // branch runs every time.
                        val step = decodeToggle + 1
                        decodeCounter = step % 128
                        val next: Int
                        if (step % 2 != 0) {
                            val current = (byteTable!![state.position] + 7291554263625205932L).toInt().toByte()
                            next = state.previous / ((current.toInt() shl shift.toInt()).toByte().toInt() xor mask.toInt())
                        } else {
                            val current = (byteTable!![state.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                            // Example: a previous 'A' (65) with a masked term of 1 gives 'B' (66).
                            next = state.previous + ((current + shift).toByte().toInt() xor mask.toInt())
                        }
                        state.current = next.toChar()
                    } else {
                        val current = (shortTable!![state.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        state.current = (state.previous + ((current + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current.code
                    state.count++
                }
            }
            // If length was not positive the builder is still empty, and out[0] receives an empty
            // string.
            out[0] = builder.toString()
        }

        @JvmStatic
        public fun initTables() {
            // shortTable is left null, so decodeString takes the byteTable paths.
            offsetKey = -363582739
            stepKey = -834517080
            byteTable = byteArrayOf(62, 56, 46, -84)
            seedC = 1876789433
        }
    }
}
