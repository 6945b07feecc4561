/*
 * Reports the package name of the app's installer as a string parameter, using InstallSourceInfo
 * on API 30 and later and the deprecated PackageManager call below that, with a NULL_OR_BLANK
 * failure when no installer is recorded. The companion initializer derives five seeds from
 * platform calls and decodes the interned IDENTIFIER using the same table-driven, backward-reading
 * scheme as the other parameters. The same initializer also declares two native entry points.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager

import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration
import atd.decoding.DecodeState
import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * Gets the name of the perceived "installer" package.
 * @param application [Application] object to access Packagemanager with the context of the application.
 */
class GetInstallerPackageName(
    private val application: Application
) : DeviceParameter() {

    /**
     * Depending on the API of the device, call the appropriate method using
     * PackageManager to get the install source info. Gets the value of
     * InstallSourceInfo.installingPackageName (API 30 and above) or PackageManager.getInstallerPackageName.
     * @return value of the install source info as a [DeviceParameterResult.Success.StringValue]
     * or [DeviceParameterResult.Failure.Reason.NULL_OR_BLANK] on null value.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The counter writes here do not affect which API branch runs or the value returned.
        stepCounter = (stepState + 13) % 128
        // getInstallSourceInfo throws PackageManager.NameNotFoundException for an unknown package,
        // and that exception is not caught here.
        val installerPackageName: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val installingPackageName: String? =
                application.packageManager.getInstallSourceInfo(application.packageName).installingPackageName
            stepCounter = (stepState + 45) % 128
            installingPackageName
        } else {
            // On devices older than API 30 the deprecated getInstallerPackageName is the only call
            // available for this value.
            @Suppress("DEPRECATION")
            application.packageManager.getInstallerPackageName(application.packageName)
        }

        // Only null maps to NULL_OR_BLANK; an empty or blank name still comes back as a Success.
        return installerPackageName?.let { DeviceParameterResult.Success.StringValue(it) } ?:
            DeviceParameterResult.Failure(
                reason = DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
            )
    }

    companion object {
        private var decodeCounter = 0
        private var decodeStep = 1
        private var lengthKey = 0
        private var encodedTable: ByteArray? = null
        private var fallbackTable: ShortArray? = null
        private var stepCounter = 0
        private var charKey = 0
        private var offsetKey = 0
        private var stepState = 0

        /**
         * Identifier associated with the device parameter value.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            stepState = 1
            initDecodeKeys()
            // A touch slop of 8 gives 8 shr 8 = 0, so lengthSeed is -65.
            val lengthSeed = -65 - (ViewConfiguration.getTouchSlop() shr 8)
            // getAbsoluteGravity(0, 0) returns 0, so xorMask is 39.
            val xorMask = (Gravity.getAbsoluteGravity(0, 0) + 39).toByte()
            val offset = -2029190798 + TextUtils.getOffsetAfter("", 0)
            // lastIndexOf returns -1 for an empty string, so charSeed is -1915708942.
            val charSeed = TextUtils.lastIndexOf("", '0', 0, 0) - 1915708941
            // A key repeat timeout of 500 ms gives 500 shr 16 = 0, so addend is 114.
            val addend = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 114).toShort()
            val out = arrayOfNulls<Any>(1)
            decode(lengthSeed, xorMask, offset, charSeed, addend, out)
            IDENTIFIER = (out[0] as String).intern()
            System.loadLibrary("")
            stepState = (stepCounter + 73) % 128
        }

        @JvmStatic
        fun initDecodeKeys() {
            offsetKey = 388986402
            charKey = 502460131
            encodedTable = byteArrayOf()
            lengthKey = 1876789484
        }

        /**
         * Decodes an obfuscated string into the first slot of [out].
         */
        private fun decode(lengthSeed: Int, xorMask: Byte, offset: Int, charSeed: Int, addend: Short, out: Array<Any?>) {
            val state = DecodeState()
            val builder = StringBuilder()
            // A mixKey result of -1 makes the length come from encodedTable or fallbackTable, just
            // as in the other decoders.
            var length = MaliciousApps.mixKey(lengthSeed, lengthKey)
            val lengthMissing = if (length == -1) 1 else 0
            if (lengthMissing != 0) {
                val step = decodeCounter + 67
                var stepValue = step % 128
                decodeStep = stepValue
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                var table = encodedTable
                if (table != null) {
                    stepValue += 19
                    decodeCounter = stepValue % 128
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = DeviceParameterResult.Success.DoubleValue.decodeByte(table[index])
                    }
                    table = decoded
                }
                if (table != null) {
                    decodeStep = (decodeCounter + 81) % 128
                    length = ((encodedTable!![MaliciousApps.mixKey(offset, offsetKey)].toLong() xor 0x6530cdf86fdd88acL)
                        .toInt().toByte() + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt()).toByte().toInt()
                } else {
                    length = ((fallbackTable!![offset + (offsetKey.toLong() xor 0x6530cdf86fdd88acL).toInt()].toLong()
                        xor 0x6530cdf86fdd88acL).toInt().toShort() + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt())
                        .toShort().toInt()
                }
            }
            if (length > 0) {
                // With decodeCounter at 0 the step is 11, which is odd, so the second branch sets
                // the start to offset + length - 2 plus the key term.
                val step = decodeCounter + 11
                decodeStep = step % 128
                val start: Int
                val extra: Int
                if (step % 2 == 0) {
                    start = ((offset / length) shl 4) - (offsetKey * 7291554263625205932L).toInt()
                    extra = if (lengthMissing == 0) 0 else 1
                } else {
                    start = offset + length - 2 + (offsetKey.toLong() xor 0x6530cdf86fdd88acL).toInt()
                    // In this branch extra equals lengthMissing: 1 when the length came from a
                    // table, and 0 otherwise.
                    extra = if ((lengthMissing xor 1) == 1) 0 else 1
                }
                state.index = start + extra
                (SdkIdentifier.Companion.startDecode(state, charSeed, charKey, builder) as StringBuilder)
                    .append(state.current)
                state.previous = state.current
                var table = encodedTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decodeStep = (decodeCounter + 31) % 128
                        decoded[index] = (table[index].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                    }
                    table = decoded
                }
                val useTable = if (table != null) 1 else 0
                state.count = 1
                while (state.count < length) {
                    // (useTable xor 1) != 1 holds only when useTable is 1, so a non-null table
                    // copy sends reads to encodedTable.
                    if ((useTable xor 1) != 1) {
                        val value = (encodedTable!![state.index--].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        state.current = (state.previous.code + ((value + addend).toByte().toInt() xor xorMask.toInt())).toChar()
                    } else {
                        val value = (fallbackTable!![state.index--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        // Each character adds ((value + addend) xor xorMask) to the previous
                        // character code, reading the table from the end toward the start.
                        state.current = (state.previous.code + ((value + addend).toShort().toInt() xor xorMask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // When length is zero or less the builder stays empty, so out[0] becomes an empty
            // string.
            out[0] = builder.toString()
        }

        @JvmStatic
        external fun i(
            first: Any?, second: Any?, third: Int, fourth: Any?, fifth: Any?, sixth: Int, seventh: Any?,
            eighth: Any?, ninth: Int, tenth: Any?, eleventh: Any?, twelfth: Int, thirteenth: Any?
        ): Int

        @JvmStatic
        external fun n(first: Long, second: Long, third: Long, fourth: Int): Long
    }
}
