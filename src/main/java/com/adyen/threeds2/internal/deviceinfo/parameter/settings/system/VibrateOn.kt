/*
 * Reads one system setting by a key string rebuilt at run time and reports it as a boolean result
 * when the value parses as one, otherwise as Failure with NULL_OR_BLANK. The companion's first
 * init block calls initKeys and then decode to fill IDENTIFIER, the next loads a native library,
 * and the last adjusts branchSeed; Kotlin runs them in declaration order. decode takes five seeds
 * and builds the string one char at a time from encodedBytes or encodedShorts, using the key
 * fields that initKeys sets. branchState and branchSeed are shared by getDeviceParameterResult and
 * the init blocks, and every update reduces them mod 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration
import atd.codec.DecodeCursor
import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.security.checker.MaliciousApps

class VibrateOn(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // On the first call after class init, branchSeed is 35, so branchState becomes (35 + 81) %
        // 128 = 116.
        branchState = (branchSeed + 81) % 128
        // These seeds go to decode in the same order as in init. Several come from platform calls
        // on zero or empty input, and each clock comparison adds 1 once the clock reading is
        // positive.
        val lengthSeed = -123 - Gravity.getAbsoluteGravity(0, 0)
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        // A positive elapsedRealtimeNanos makes compareTo return 1, so mask is −82 as a byte.
        val mask = (-81 - elapsedRealtimeNanos.compareTo(0L)).toByte()
        val uptimeMillis = SystemClock.uptimeMillis()
        val offset = uptimeMillis.compareTo(0L) + 332630772
        val seed = -1438553760 + TextUtils.indexOf("", "")
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is −16777216 as an Int, so adding
        // 16777216 makes shift 0.
        val shift = (Color.rgb(0, 0, 0) + 16777216).toShort()
        val out = arrayOfNulls<Any>(1)
        decode(lengthSeed, mask, offset, seed, shift, out)
        val value = settings.get((out[0] as String).intern())
        if (value != null) {
            // With branchState at 116 the step is 137 and branchSeed becomes 9; the odd step goes
            // on to parse the value.
            val step = branchState + 21
            branchSeed = step % 128
            if (step % 2 == 0) {
                value.toBooleanOrNull()
                throw NullPointerException()
            }
            // A value that toBooleanOrNull cannot turn into a boolean falls through to the same
            // failure as a missing setting.
            val flag = value.toBooleanOrNull()
            if (flag != null) {
                return DeviceParameterResult.Success.BooleanValue(flag)
            }
        }
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        // The counter moves on failure as well: with branchSeed at 9 it becomes (9 + 121) % 128 =
        // 2.
        branchState = (branchSeed + 121) % 128
        return failure
    }

    companion object {
        private var decryptFlow = 0
        private var decryptFlowAlt = 1
        /**
         * encodedBytes and encodedShorts are the two tables decode can read. initKeys sets only
         * encodedBytes and leaves encodedShorts null, so after init decode takes its byte
         * branches.
         */
        private var encodedBytes: ByteArray? = null
        /**
         * lengthKey, offsetKey and seedKey are set by initKeys and are combined with decode's
         * arguments through MaliciousApps.mixKey, SdkIdentifier.seedBuilder and xor with a 64-bit
         * constant.
         */
        private var lengthKey = 0
        private var seedKey = 0
        private var branchState = 0
        private var offsetKey = 0
        private var encodedShorts: ShortArray? = null
        private var branchSeed = 1

        @JvmField
        val IDENTIFIER: String

        /**
         * initKeys must run before decode, because decode reads the table and the key fields it
         * assigns.
         */
        init {
            initKeys()
            val lengthSeed = -123 - Color.green(0)
            val mask = (Process.getGidForName("") + 63).toByte()
            val offset = 332630783 - (ViewConfiguration.getTouchSlop() shr 8)
            val seed = -1438553813 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            val shift = Color.green(0).toShort()
            val out = arrayOfNulls<Any>(1)
            decode(lengthSeed, mask, offset, seed, shift, out)
            IDENTIFIER = (out[0] as String).intern()
        }

        /**
         * The native library loads only after IDENTIFIER has been set, because this block follows
         * the first one.
         */
        init {
            System.loadLibrary("")
        }

        init {
            // branchState still holds its initial 0 here, so branchSeed becomes 35.
            branchSeed = (branchState + 35) % 128
        }

        // Rebuilds a string from the encoded tables, each char derived from the previous one.
        private fun decode(lengthSeed: Int, mask: Byte, offset: Int, seed: Int, shift: Short, out: Array<Any?>) {
            val cursor = DecodeCursor()
            val builder = StringBuilder()
            // count starts as mixKey of lengthSeed and lengthKey. Only the result −1 makes decode
            // read the real length from the table; any other result is used directly as the number
            // of chars.
            var count = MaliciousApps.mixKey(lengthSeed, lengthKey)
            val fromTable: Int
            if (count == -1) {
                decryptFlowAlt = (decryptFlow + 55) % 128
                fromTable = 1
            } else {
                fromTable = 0
            }
            if (fromTable != 0) {
                var step = (decryptFlowAlt + 81) % 128
                decryptFlow = step
                var bytes = encodedBytes
                if (bytes != null) {
                    step += 41
                    decryptFlowAlt = step % 128
                    val size = bytes.size
                    val unmasked = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        unmasked[index] = DeviceParameterResult.Success.DoubleValue.unmaskByte(bytes[index])
                        index++
                        decryptFlowAlt = (decryptFlow + 71) % 128
                    }
                    bytes = unmasked
                }
                // count becomes the table entry at mixKey(offset, offsetKey) plus the xored
                // lengthKey. On the byte path that sum is cut to a byte, so count lies in
                // −128..127 there.
                count = if (bytes != null) {
                    ((encodedBytes!![MaliciousApps.mixKey(offset, offsetKey)].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt()).toByte().toInt()
                } else {
                    ((encodedShorts!![offset + (offsetKey.toLong() xor 0x6530cdf86fdd88acL).toInt()].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt()).toShort().toInt()
                }
            }
            // A count of 0 or less skips the whole rebuild, and out[0] receives an empty string.
            if (count > 0) {
                val step = decryptFlow + 53
                decryptFlowAlt = step % 128
                val start: Int
                val bump: Int
                // The parity of step picks one of two formulas for the start index. Both add bump,
                // which is 1 only when count was read from the table.
                if (step % 2 == 0) {
                    start = (offset - count - 3) shr (offsetKey.toLong() and 0x6530cdf86fdd88acL).toInt()
                    bump = if (fromTable == 0) 0 else 1
                } else {
                    start = offset + count - 2 + (offsetKey.toLong() xor 0x6530cdf86fdd88acL).toInt()
                    bump = if (fromTable == 0) 0 else 1
                }
                cursor.tableIndex = start + bump
                (SdkIdentifier.Companion.seedBuilder(cursor, seed, seedKey, builder) as StringBuilder)
                    .append(cursor.current)
                // The first char comes from seedBuilder and becomes previous, so the loop starts
                // at count 1 and yields count chars in all.
                cursor.previous = cursor.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val unmasked = ByteArray(size)
                    for (index in 0 until size) {
                        unmasked[index] = (bytes[index].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                    }
                    bytes = unmasked
                }
                val hasBytes = if (bytes != null) 1 else 0
                cursor.count = 1
                // Each further char is the previous char combined with a table entry that has been
                // adjusted by shift and xored with mask. One byte branch takes a remainder and the
                // other adds, and the adding branches move tableIndex down by one for each char.
                while (cursor.count < count) {
                    if (hasBytes != 0) {
                        val flowStep = decryptFlowAlt + 17
                        decryptFlow = flowStep % 128
                        val next: Int
                        if (flowStep % 2 != 0) {
                            val encoded = (encodedBytes!![cursor.tableIndex] * 7291554263625205932L).toInt().toByte()
                            next = cursor.previous.code % ((encoded * shift).toByte().toInt() xor mask.toInt())
                        } else {
                            val encoded = (encodedBytes!![cursor.tableIndex--].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                            // Example: with previous 'a' (97), encoded 5, shift 0 and mask 0, next
                            // is 97 + 5 = 102, which is 'f'.
                            next = cursor.previous.code + ((encoded + shift).toByte().toInt() xor mask.toInt())
                        }
                        cursor.current = next.toChar()
                    } else {
                        val encoded = (encodedShorts!![cursor.tableIndex--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        cursor.current = (cursor.previous.code + ((encoded + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            out[0] = builder.toString()
        }

        @JvmStatic
        fun initKeys() {
            offsetKey = -2081292889
            seedKey = 979574714
            encodedBytes = byteArrayOf()
            lengthKey = 1876789462
        }

        external fun u(p0: Any?, p1: Any?)
    }
}
