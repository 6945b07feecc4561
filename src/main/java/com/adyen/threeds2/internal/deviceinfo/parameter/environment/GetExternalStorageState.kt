/*
 * Reports the state of the primary shared/external storage as a string device parameter and builds
 * the parameter's IDENTIFIER once, in the companion's static initializer. The initializer sets the
 * decode keys, derives five seeds from platform calls, and passes them to decode, which writes one
 * string into a single-slot array that is then interned. The companion counters (stepState,
 * stepCounter, decodeStep, decodeCounter) are shared across all calls, always kept in the range 0
 * to 127, and never feed into the returned parameter value.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.environment

import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import atd.decoding.DecodeState
import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * Check the state of the primary shared/external storage media.
 */
class GetExternalStorageState : DeviceParameter() {
    /**
     * Calls [Environment.getExternalStorageState] to get the state of the primary shared/external storage media.
     * @return state of the primary shared/external storage media as a [DeviceParameterResult.Success.StringValue].
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        // The step counter is recomputed modulo 128 before and after the read; it has no influence
        // on the value wrapped below.
        stepState = (stepCounter + 119) % 128
        // Environment.getExternalStorageState returns one of the Environment.MEDIA_* constants, so
        // the value passed on is never null.
        val externalStorageState: String = Environment.getExternalStorageState()
        val value = DeviceParameterResult.Success.StringValue(externalStorageState)
        stepState = (stepCounter + 11) % 128
        return value
    }

    /**
     * Holds the decode keys, the two lookup tables and the step counters; all are static and
     * written by the init block and by decode.
     */
    companion object {
        private var decodeCounter = 0
        private var decodeStep = 1
        private var fallbackTable: ShortArray? = null
        private var offsetKey = 0
        private var lengthKey = 0
        private var stepCounter = 0
        private var encodedTable: ByteArray? = null
        private var charKey = 0
        private var stepState = 0

        /**
         * Identifier associated with the device parameter value.
         */
        @JvmField
        val IDENTIFIER: String

        /**
         * initDecodeKeys has to run before decode, because decode reads lengthKey, offsetKey,
         * charKey and encodedTable.
         */
        init {
            stepState = 1
            initDecodeKeys()
            // For example, a maximum fling velocity of 8000 gives 8000 shr 16 = 0, so lengthSeed
            // is -122.
            val lengthSeed = -122 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val xorMask = KeyEvent.normalizeMetaState(0).toByte()
            val threadTime = SystemClock.currentThreadTimeMillis()
            // The sign of the thread time adds -1, 0 or 1, and the base then adds 1 more; a thread
            // time of 5 ms gives 1593731341 + 1 + 1 = 1593731343.
            val offset = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 1593731341
            val charSeed = -741595682 - TextUtils.indexOf("", "")
            val complex = TypedValue.complexToFloat(0)
            val addend = (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1).toShort()
            val out = arrayOfNulls<Any>(1)
            // decode writes its only result into out[0], so out needs exactly one slot.
            decode(lengthSeed, xorMask, offset, charSeed, addend, out)
            IDENTIFIER = (out[0] as String).intern()
            val step = stepCounter + 121
            stepState = step % 128
            if (step % 2 == 0) {
                47 / 0
            }
        }

        /**
         * Writes the fixed decode keys and replaces encodedTable with a new empty array; calling
         * it again restores the same values.
         */
        @JvmStatic
        fun initDecodeKeys() {
            offsetKey = -824435106
            charKey = 1139692239
            encodedTable = byteArrayOf()
            lengthKey = 1876789458
        }

        /**
         * Decodes an obfuscated string into the first slot of [out].
         */
        private fun decode(lengthSeed: Int, xorMask: Byte, offset: Int, charSeed: Int, addend: Short, out: Array<Any?>) {
            val state = DecodeState()
            val builder = StringBuilder()
            // MaliciousApps.mixKey combines the seed with lengthKey, and a result of -1 makes the
            // code below read the length from a table.
            var length = MaliciousApps.mixKey(lengthSeed, lengthKey)
            // lengthMissing is 0 or 1; later it is also added to the start index.
            val lengthMissing = if (length == -1) 1 else 0
            if (lengthMissing != 0) {
                var table = encodedTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decodeStep = (decodeCounter + 33) % 128
                        decoded[index] = DeviceParameterResult.Success.DoubleValue.decodeByte(table[index])
                    }
                    table = decoded
                }
                if (table != null) {
                    decodeStep = (decodeCounter + 53) % 128
                    // The length comes from encodedTable when the table copy is non-null, and
                    // otherwise from fallbackTable; in both cases the index is derived from offset
                    // and offsetKey.
                    length = ((encodedTable!![MaliciousApps.mixKey(offset, offsetKey)].toLong() xor 0x6530cdf86fdd88acL)
                        .toInt().toByte() + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt()).toByte().toInt()
                } else {
                    length = ((fallbackTable!![offset + (offsetKey.toLong() xor 0x6530cdf86fdd88acL).toInt()].toLong()
                        xor 0x6530cdf86fdd88acL).toInt().toShort() + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt())
                        .toShort().toInt()
                    decodeCounter = (decodeStep + 17) % 128
                }
            }
            // A length of zero or less skips the loop, so out[0] becomes an empty string.
            if (length > 0) {
                // The string is read backwards: each iteration takes state.index and then
                // decrements it.
                state.index = offset + length - 2 + (offsetKey.toLong() xor 0x6530cdf86fdd88acL).toInt() + lengthMissing
                (SdkIdentifier.Companion.startDecode(state, charSeed, charKey, builder) as StringBuilder)
                    .append(state.current)
                state.previous = state.current
                var table = encodedTable
                if (table != null) {
                    decodeStep = (decodeCounter + 97) % 128
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (table[index].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                    }
                    table = decoded
                }
                // The loop below uses only the non-null state of this copy to pick its source; it
                // reads encodedTable itself.
                val useTable = if (table != null) 1 else 0
                state.count = 1
                while (state.count < length) {
                    if (useTable != 0) {
                        val value = (encodedTable!![state.index--].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        // Each character is the previous one plus ((value + addend) xor xorMask);
                        // for example, previous 'A' (65) with value 3, addend 0 and mask 0 gives
                        // 'D' (68).
                        state.current = (state.previous.code + ((value + addend).toByte().toInt() xor xorMask.toInt())).toChar()
                    } else {
                        val value = (fallbackTable!![state.index--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        state.current = (state.previous.code + ((value + addend).toShort().toInt() xor xorMask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // The builder holds the seed character from startDecode plus length - 1 derived
            // characters.
            out[0] = builder.toString()
        }
    }
}
