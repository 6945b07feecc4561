/*
 * Reports a boolean device parameter taken from the platform's secure settings, with no SDK-level
 * gate. The settings key and IDENTIFIER are both rebuilt at runtime by the companion's
 * decodeString from a masked byte table and seeds that initConstants installs; the static
 * initializer calls initConstants before its first decode. getDeviceParameterResult decodes the
 * key, asks the injected Settings (SecureSettings by default) for the value and turns a parsable
 * boolean into a result through ResultMapping. A missing or unreadable value yields a
 * NULL_OR_BLANK failure. The companion counters are static, so every instance and call shares and
 * updates them.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.graphics.Color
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
class SkipFirstUseHints(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    /**
     * Each path writes securityState from stateCounter modulo 128 before returning, so the shared
     * counters change on every call.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        securityState = (stateCounter + 35) % 128
        // decodeString writes its output into slot 0 of this array instead of returning it.
        val result = arrayOfNulls<Any>(1)
        // The arguments are fixed numbers adjusted by platform calls on constant input;
        // TextUtils.getCapsMode("", 0, 0) contributes to both lengthIndex and addend.
        decodeString(
            TextUtils.getCapsMode("", 0, 0),
            (-113 - TextUtils.indexOf("", "", 0)).toByte(),
            -409452288 - View.MeasureSpec.getMode(0),
            -2095509750 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
            (TextUtils.getCapsMode("", 0, 0) - 38).toShort(),
            result
        )
        // The key is interned before the lookup; a null value means the setting is not present.
        val value = settings.get((result[0] as String).intern())
        if (value != null) {
            // toBooleanOrNull returns null for values that are not boolean text, which leads to
            // the failure path.
            val flag = value.toBooleanOrNull()
            if (flag != null) {
                securityState = (stateCounter + 1) % 128
                return ResultMapping.toDeviceParameterResult(flag)
            }
        }
        // Shared outcome for an absent setting and for a value that does not parse.
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        securityState = (stateCounter + 43) % 128
        return failure
    }

    @Suppress("SpellCheckingInspection")
    companion object {

        /**
         * Both mutation counters are only reassigned as sums modulo 128 inside decodeString.
         */
        private var mutationCounter: Int = 0
        private var mutationCounterAlt: Int = 1
        private var seedC: Int = 0
        /**
         * Masked source data for decoding; it is null until initConstants assigns it, and
         * decodeString dereferences it.
         */
        private var byteTable: ByteArray? = null
        private var shortTable: ShortArray? = null
        /**
         * seedA, seedB and seedC are installed by initConstants, and their unmasked forms feed the
         * start index, first character and length of each decode.
         */
        private var seedA: Int = 0
        private var seedB: Int = 0
        /**
         * stateCounter and securityState are shared by all instances and are kept in 0..127 by the
         * modulo on each update.
         */
        private var stateCounter: Int = 1
        private var securityState: Int = 0

        @JvmField
        val IDENTIFIER: String

        init {
            // Has to come before decodeString, which otherwise reads zero seeds and a null table.
            initConstants()
            val result = arrayOfNulls<Any>(1)
            decodeString(
                -16 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                (-11 - ExpandableListView.getPackedPositionChild(0L)).toByte(),
                -426229485 - Color.rgb(0, 0, 0),
                -2095509800 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                (((Process.getThreadPriority(0) + 20) shr 6) + 70).toShort(),
                result
            )
            // Computed once when the class loads and interned, so each instance sees the same
            // string.
            IDENTIFIER = (result[0] as String).intern()
            securityState = (stateCounter + 3) % 128
        }

        @JvmStatic
        fun initConstants() {
            seedA = 2008692652
            seedB = 322664901
            byteTable = byteArrayOf(58, 3, 28, 24, 0, 55, 15, 59, 19, 38, 24, 24, 0, 30, 2, 42, 2, 59, 49, 29, 7, 127, -84, -84)
            seedC = 1876789432
        }

        /**
         * Decodes a masked string from the byte table and stores it in [result].
         */
        @JvmStatic
        private fun decodeString(lengthIndex: Int, xorMask: Byte, dataOffset: Int, firstCharSeed: Int, addend: Short, result: Array<Any?>) {
            val state = StreamDecoderState()
            val builder = StringBuilder()
            // addUnmasked merges lengthIndex with seedC; -1 makes the length come from the table,
            // and any other value is taken as the length itself.
            var length = MaliciousApps.addUnmasked(lengthIndex, seedC)
            val fromTable: Int
            if (length == -1) {
                val check = mutationCounterAlt + 27
                mutationCounter = check % 128
                if (check % 2 == 0) {
                    fromTable = 1
                } else {
                    fromTable = 0
                }
            } else {
                fromTable = 0
            }
            if (fromTable != 0) {
                val check = mutationCounter + 51
                mutationCounterAlt = check % 128
                if (check % 2 == 0) {
                    throw NullPointerException()
                }
                // The unmasked copy built here is only tested for null to choose between byteTable
                // and shortTable.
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
                    // The stored byte is XORed with the 64-bit constant, truncated, added to the
                    // unmasked seedC and narrowed to a byte, which bounds the length to -128..127.
                    length = ((byteTable!![MaliciousApps.addUnmasked(dataOffset, seedA)].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                            + (seedC.toLong() xor 0x6530cdf86fdd88acL).toInt()).toByte().toInt()
                    mutationCounterAlt = (mutationCounter + 29) % 128
                } else {
                    length = ((shortTable!![dataOffset + (seedA.toLong() xor 0x6530cdf86fdd88acL).toInt()].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                            + (seedC.toLong() xor 0x6530cdf86fdd88acL).toInt()).toShort().toInt()
                }
            }
            // Non-positive lengths skip decoding, leaving an empty result string.
            if (length > 0) {
                // Reading starts here and walks downwards; fromTable adds 1 when the length was
                // itself read from the table.
                state.position = dataOffset + length - 2 + (seedA.toLong() xor 0x6530cdf86fdd88acL).toInt() + fromTable
                (SdkIdentifier.computeFirstChar(state, firstCharSeed, seedB, builder) as StringBuilder)
                    .append(state.current)
                // previous holds the last character because each new one is computed as an offset
                // from it.
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    val check = mutationCounterAlt + 35
                    mutationCounter = check % 128
                    val size: Int
                    val decoded: ByteArray
                    var index: Int
                    if (check % 2 != 0) {
                        size = table.size
                        decoded = ByteArray(size)
                        index = 1
                    } else {
                        size = table.size
                        decoded = ByteArray(size)
                        index = 0
                    }
                    while (index < size) {
                        mutationCounterAlt = (mutationCounter + 71) % 128
                        decoded[index] = (table[index].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        index++
                    }
                    table = decoded
                }
                // A non-null table selects the byte path; the short-array path is used only when
                // no byte table exists.
                val useBytes = if (table != null) 1 else 0
                state.count = 1
                // Produces length minus 1 further characters after the first one.
                while (state.count < length) {
                    if (useBytes != 0) {
                        val check = mutationCounterAlt + 47
                        mutationCounter = check % 128
                        val next: Int
                        if (check % 2 != 0) {
                            val value = (byteTable!![state.position].toLong() or 0x6530cdf86fdd88acL).toInt().toByte()
                            next = state.previous.code % ((value * addend).toByte().toInt() xor xorMask.toInt())
                        } else {
                            // On this path position is decremented after the read, and the next
                            // character is previous.code plus ((byte + addend) narrowed to a byte,
                            // XOR xorMask). For example, previous 97 with byte 3, addend 0 and
                            // mask 0 gives 100.
                            val value = (byteTable!![state.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                            next = state.previous.code + ((value + addend).toByte().toInt() xor xorMask.toInt())
                        }
                        state.current = next.toChar()
                    } else {
                        val value = (shortTable!![state.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        state.current = (state.previous.code + ((value + addend).toShort().toInt() xor xorMask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // Always filled, even when empty, so the cast at each call site finds a String.
            result[0] = builder.toString()
        }
    }
}
