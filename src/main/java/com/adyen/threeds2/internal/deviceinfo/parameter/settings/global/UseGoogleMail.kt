/*
 * Looks up one global setting by a decoded key and reports its text unchanged as a string result,
 * or as a NULL_OR_BLANK failure when the setting is absent. decode first works out the output
 * length, either straight from MaliciousApps.combine or, when that returns -1, from an entry of
 * byteTable or shortTable. It then emits a seed character and builds each further character as the
 * previous one plus a table entry adjusted by delta and mask, walking the table index downward.
 * decode reads the keys and byteTable that initKeys sets, so initKeys must run first, which the
 * companion init arranges.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import atd.strings.ByteCipherState

import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * Reads a value from the global settings and reports it as a string.
 */
internal class UseGoogleMail(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            flowSeed = (flowCounter + 93) % 128
            val settings = this.settings
            // These five values are passed as decode's start, mask, tableOffset, charSeed and
            // delta, and each is computed from platform calls at lookup time.
            val start = -48 - View.MeasureSpec.makeMeasureSpec(0, 0)
            val mask = (ImageFormat.getBitsPerPixel(0) + 1).toByte()
            val tableOffset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 727764343
            val charSeed = (android.os.Process.myPid() shr 22) + 1226217279
            val delta = (-69 - TextUtils.lastIndexOf("", '0')).toShort()
            val value = settings[decode(start, mask, tableOffset, charSeed, delta).intern()]
            // Any non-null value is reported as success, including an empty string, with no
            // parsing step.
            if (value != null) {
                flowCounter = (flowSeed + 41) % 128
                return DeviceParameterResult.Success.StringValue(value)
            }
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            val branch = flowSeed + 61
            flowCounter = branch % 128
            if (branch % 2 != 0) {
                60 / 0
            }
            return failure
        }

    companion object {
        private var decodeCounter = 0
        private var decodeSeed = 1
        /**
         * decode reads shortTable wherever byteTable is null.
         */
        private var shortTable: ShortArray? = null
        private var indexKey = 0
        private var lengthKey = 0
        private var charKey = 0
        private var byteTable: ByteArray? = null
        private var flowCounter = 0
        private var flowSeed = 1

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            val start = -59 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val mask = (ViewConfiguration.getEdgeSlop() shr 16).toByte()
            val tableOffset = 727764357 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val charSeed = 1226217227 - Color.alpha(0)
            val delta = (-87 - TextUtils.lastIndexOf("", '0', 0)).toShort()
            IDENTIFIER = decode(start, mask, tableOffset, charSeed, delta).intern()
            flowCounter = (flowSeed + 109) % 128
        }

        @JvmStatic
        fun initKeys() {
            indexKey = -1153254875
            charKey = -650845798
            byteTable = byteArrayOf()
            lengthKey = 1876789395
        }

        /**
         * Decodes an obfuscated string constant from the byte or short table.
         */
        private fun decode(start: Int, mask: Byte, tableOffset: Int, charSeed: Int, delta: Short): String {
            val state = ByteCipherState()
            val builder = StringBuilder()
            // combine(start, lengthKey) gives the length directly, and only the result -1 makes
            // decode read the length from a table.
            var length = MaliciousApps.combine(start, lengthKey)
            val fromTable: Int
            if (length == -1) {
                fromTable = 1
            } else {
                fromTable = 0
            }
            if (fromTable != 0) {
                // table is only tested for null here, and the length below is read from byteTable
                // itself.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val mapped = ByteArray(size)
                    for (j in 0 until size) {
                        decodeSeed = (decodeCounter + 77) % 128
                        mapped[j] = DeviceParameterResult.Success.DoubleValue.mapByte(table[j])
                    }
                    table = mapped
                }
                if (table != null) {
                    val branch = decodeSeed + 21
                    decodeCounter = branch % 128
                    length = (if (branch % 2 != 0) {
                        (byteTable!![MaliciousApps.combine(tableOffset, indexKey)] * 7291554263625205932L).toInt()
                            .toByte().toInt() shl (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt()
                    } else {
                        (byteTable!![MaliciousApps.combine(tableOffset, indexKey)].toLong() xor 0x6530cdf86fdd88acL)
                            .toInt().toByte().toInt() + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt()
                    }).toByte().toInt()
                } else {
                    // With no byte table, the length comes from shortTable at tableOffset plus
                    // indexKey xored with the 64-bit constant. It is then offset by lengthKey
                    // xored the same way and cut to a short.
                    length = ((shortTable!![tableOffset + (indexKey.toLong() xor 0x6530cdf86fdd88acL).toInt()]
                        .toLong() xor 0x6530cdf86fdd88acL).toInt().toShort().toInt()
                            + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less returns an empty string and skips all character building.
            if (length > 0) {
                // The start index lies near the top of the run because the loop below reads
                // entries with state.index--, moving toward tableOffset.
                val first = tableOffset + length - 2 + (indexKey.toLong() xor 0x6530cdf86fdd88acL).toInt()
                val extra: Int
                if (fromTable != 0) {
                    val branch = decodeCounter + 67
                    decodeSeed = branch % 128
                    if (branch % 2 != 0) {
                        extra = 1
                    } else {
                        extra = 0
                    }
                } else {
                    extra = 0
                }
                state.index = first + extra
                (SdkIdentifier.Companion.seedBuilder(state, charSeed, charKey, builder) as StringBuilder)
                    .append(state.current)
                // previous carries the last emitted char, because each new char is computed
                // relative to it.
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    decodeCounter = (decodeSeed + 101) % 128
                    val size = table.size
                    val mapped = ByteArray(size)
                    for (j in 0 until size) {
                        mapped[j] = (table[j].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                    }
                    decodeSeed = (decodeCounter + 21) % 128
                    table = mapped
                }
                // useBytes picks byteTable or shortTable once, and that choice holds for every
                // remaining character of this call.
                val useBytes = if (table != null) 1 else 0
                state.counter = 1
                // counter starts at 1 because the seed character is already appended. For example,
                // length 4 runs three iterations and returns four characters.
                while (state.counter < length) {
                    var branch = (decodeCounter + 27) % 128
                    decodeSeed = branch
                    if (useBytes != 1) {
                        val entry = (shortTable!![state.index--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        // Each char is previous + ((entry + delta) cut to a short, xored with
                        // mask). For example, previous 'a' (97), entry 3, delta -1 and mask 0 give
                        // 97 + 2 = 99, which is 'c'.
                        state.current =
                            (state.previous.code + ((entry + delta).toShort().toInt() xor mask.toInt())).toChar()
                    } else {
                        branch += 19
                        decodeCounter = branch % 128
                        val entry = (byteTable!![state.index--].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        // The byte path cuts entry + delta to a byte before the xor, so sums
                        // outside -128..127 wrap around.
                        state.current =
                            (state.previous.code + ((entry + delta).toByte().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            return builder.toString()
        }
    }
}
