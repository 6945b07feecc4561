/*
 * Reports a boolean device parameter read from the platform's secure settings. The settings key is
 * not kept as literal text: the companion's decodeString rebuilds it from a masked byte table,
 * using the seeds that initConstants sets. The same routine produces IDENTIFIER once, when the
 * class is loaded. getDeviceParameterResult checks the SDK level, decodes the key, asks the
 * injected Settings (SecureSettings by default) for the value and maps a parsable boolean to a
 * result; anything else becomes a NULL_OR_BLANK failure. The companion counters are shared by
 * every instance and change on each call.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.decoder.StreamDecoderState
import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.security.checker.MaliciousApps
import mapping.ResultMapping

/**
 * Reads a boolean value from the secure settings.
 */
class SecureFrpMode(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    /**
     * Has three outcomes: a failure for unsupported SDK levels, a mapped boolean when the setting
     * holds a parsable value, or a NULL_OR_BLANK failure.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val check = securityState + 47
        stateCounter = check % 128
        // When check is odd, any device below API 30 gets UNSUPPORTED_OR_DEPRECATED before the
        // settings are touched.
        if (if (check % 2 == 0) Build.VERSION.SDK_INT < 66 else Build.VERSION.SDK_INT < 30) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
        // decodeString returns nothing and writes its string into slot 0 of this one-element
        // array.
        val result = arrayOfNulls<Any>(1)
        // Each argument mixes a fixed number with a platform call on constant input; for example,
        // resolveSizeAndState(0, 0, 0) returns 0, so lengthIndex is 8.
        decodeString(
            8 - View.resolveSizeAndState(0, 0, 0),
            (-1 - TextUtils.indexOf("", '0')).toByte(),
            -1311470012 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
            -1504721082 + (Process.myTid() shr 22),
            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toShort(),
            result
        )
        // The decoded key is interned before the lookup; a null value means the setting is absent,
        // which falls through to the NULL_OR_BLANK failure.
        val value = settings.get((result[0] as String).intern())
        if (value != null) {
            val next = securityState + 47
            stateCounter = next % 128
            if (next % 2 == 0) {
                value.toBooleanOrNull()
                throw NullPointerException()
            }
            // toBooleanOrNull gives null for text it cannot read as a boolean, which also falls
            // through to the failure below.
            val flag = value.toBooleanOrNull()
            if (flag != null) {
                return ResultMapping.toDeviceParameterResult(flag)
            }
        }
        // Reached when the setting is missing or its value does not parse as a boolean.
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        val last = securityState + 95
        stateCounter = last % 128
        if (last % 2 == 0) {
            throw NullPointerException()
        }
        return failure
    }

    @Suppress("SpellCheckingInspection")
    companion object {

        /**
         * The two mutation counters are only rewritten inside decodeString, each time as a sum
         * modulo 128, so they stay within 0..127.
         */
        private var mutationCounter: Int = 0
        private var mutationCounterAlt: Int = 1
        /**
         * The three seeds are set by initConstants and are read by decodeString, so they must be
         * assigned before any decode.
         */
        private var seedA: Int = 0
        private var seedB: Int = 0
        private var seedC: Int = 0
        private var shortTable: ShortArray? = null
        /**
         * The masked source table for every decoded string; it stays null until initConstants
         * runs.
         */
        private var byteTable: ByteArray? = null
        /**
         * stateCounter and securityState are updated modulo 128 by getDeviceParameterResult and
         * the static initializer, and are shared across all instances.
         */
        private var stateCounter: Int = 1
        private var securityState: Int = 0

        @JvmField
        val IDENTIFIER: String

        init {
            // Must run first: decodeString dereferences byteTable and reads the seeds, which are
            // still 0 and null before this call.
            initConstants()
            val result = arrayOfNulls<Any>(1)
            decodeString(
                -3 - ExpandableListView.getPackedPositionType(0L),
                (ViewConfiguration.getDoubleTapTimeout() shr 16).toByte(),
                -1311469998 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                ((Process.getThreadPriority(0) + 20) shr 6) - 1504721132,
                (1 - Process.getElapsedCpuTime().compareTo(0L)).toShort(),
                result
            )
            // Decoded and interned once per class load, so every instance shares the same
            // IDENTIFIER string.
            IDENTIFIER = (result[0] as String).intern()
            securityState = (stateCounter + 109) % 128
        }

        @JvmStatic
        fun initConstants() {
            seedA = 569833744
            seedB = 913158529
            byteTable = byteArrayOf(-83, 89, -82, -94, 67, 82, -96, -85, 86, 95, 81, -66, 82, 94, 80, -88, 92, -84, -84)
            seedC = 1876789419
        }

        /**
         * Decodes a masked string from the byte table and stores it in [result].
         */
        @JvmStatic
        private fun decodeString(lengthIndex: Int, xorMask: Byte, dataOffset: Int, firstCharSeed: Int, addend: Short, result: Array<Any?>) {
            val state = StreamDecoderState()
            val builder = StringBuilder()
            // MaliciousApps.addUnmasked combines lengthIndex with seedC. A result of -1 selects
            // the path where the length is read from the table itself; any other value is used
            // directly as the length.
            var length = MaliciousApps.addUnmasked(lengthIndex, seedC)
            val fromTable: Int
            if (length == -1) {
                fromTable = 1
            } else {
                fromTable = 0
            }
            if (fromTable != 0) {
                // This unmasked copy only decides which branch below runs; the length read that
                // follows indexes byteTable directly.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = DeviceParameterResult.Success.DoubleValue.unmaskByte(table[index])
                    }
                    table = decoded
                }
                if (table != null) {
                    // The stored byte is XORed with the 64-bit constant, truncated to a byte,
                    // added to the unmasked seedC and narrowed to a byte again, so the length
                    // always falls in -128..127.
                    length = ((byteTable!![MaliciousApps.addUnmasked(dataOffset, seedA)].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                            + (seedC.toLong() xor 0x6530cdf86fdd88acL).toInt()).toByte().toInt()
                } else {
                    length = ((shortTable!![dataOffset + (seedA.toLong() xor 0x6530cdf86fdd88acL).toInt()].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                            + (seedC.toLong() xor 0x6530cdf86fdd88acL).toInt()).toShort().toInt()
                }
            }
            // A zero or negative length skips decoding entirely, and result receives an empty
            // string.
            if (length > 0) {
                // Characters are read backwards through the table, starting at this index and
                // moving down one slot per character.
                val position = dataOffset + length - 2 + (seedA.toLong() xor 0x6530cdf86fdd88acL).toInt()
                val adjust: Int
                if (fromTable != 0) {
                    mutationCounterAlt = (mutationCounter + 97) % 128
                    adjust = 1
                } else {
                    adjust = 0
                }
                // When the length came from the table, the start index moves up by one.
                state.position = position + adjust
                (SdkIdentifier.computeFirstChar(state, firstCharSeed, seedB, builder) as StringBuilder)
                    .append(state.current)
                // Each following character is an offset from the one before it, so the last
                // emitted character must be kept.
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (table[index].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                    }
                    table = decoded
                }
                val useBytes: Int
                if (table != null) {
                    useBytes = 1
                } else {
                    mutationCounterAlt = (mutationCounter + 3) % 128
                    useBytes = 0
                }
                state.count = 1
                // Emits length minus 1 more characters after the first, decrementing position each
                // time. For example, with previous 'a' (97), an unmasked byte of 3, addend 0 and
                // xorMask 0, the next character is 100, 'd'.
                while (state.count < length) {
                    mutationCounterAlt = (mutationCounter + 87) % 128
                    if ((useBytes xor 1) != 0) {
                        val value = (shortTable!![state.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        state.current = (state.previous.code + ((value + addend).toShort().toInt() xor xorMask.toInt())).toChar()
                    } else {
                        // The table byte is unmasked with the same 64-bit XOR used for the seeds,
                        // then added to addend and narrowed back to a byte before xorMask is
                        // applied.
                        val value = (byteTable!![state.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        state.current = (state.previous.code + ((value + addend).toByte().toInt() xor xorMask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // Written even when nothing was decoded, so callers can always cast slot 0 to String.
            result[0] = builder.toString()
        }
    }
}
