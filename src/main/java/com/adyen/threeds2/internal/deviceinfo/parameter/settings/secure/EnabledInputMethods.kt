/*
 * Reads one value from the injected Settings under a key produced at runtime, splits it on colons
 * and reports the non-blank parts, or reports NULL_OR_BLANK when the value is null. The
 * companion's decode produces that key and IDENTIFIER. It takes a length either from combining its
 * seeds or from the encoded data. It then builds each character by adding a decoded delta to the
 * previous character, while reading the data backwards. The first init block runs initDecoder
 * before IDENTIFIER is decoded.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration

import atd.decoder.DecodeCursor

import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * Device parameter class responsible for enabled input methods.
 *
 * @property settings A [Settings] implementation used to retrieve the device parameter.
 */
class EnabledInputMethods internal constructor(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val key = decode(
            -50 - (ViewConfiguration.getWindowTouchSlop() shr 8),
            (View.combineMeasuredStates(0, 0) - 6).toByte(),
            -1350634760 + TextUtils.indexOf("", '0'),
            1416073344 - (ViewConfiguration.getTouchSlop() shr 8),
            (ViewConfiguration.getScrollBarSize() shr 8).toShort()
        ).intern()
        // An empty string yields a Success with an empty list, not a Failure, because its single
        // blank entry is filtered out.
        return settings.get(key)
            ?.split(*charArrayOf(':'))
            ?.filterNot { it.isBlank() }
            ?.let { DeviceParameterResult.Success.StringsListValue(it) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var encodedShorts: ShortArray? = null
        /**
         * Only initFirstChar uses this key. The builder that initFirstChar returns then receives
         * cursor.current as the first character.
         */
        private var firstCharKey = 0
        private var encodedBytes: ByteArray? = null
        /**
         * This key is combined with lengthSeed to give the length, and it is also added to any
         * length that is read from the encoded data.
         */
        private var lengthKey = 0
        private var positionKey = 0

        /**
         * Companion initializers run in declaration order, so the decoder fields are set before
         * IDENTIFIER is computed.
         */
        init {
            initDecoder()
        }

        /**
         * An identifier used to distinguish the device parameter.
         */
        @JvmField
        val IDENTIFIER: String = run {
            // Only the sign of minVolume and of fraction reaches decode. Each is reduced to -1, 0
            // or 1 and then added to a literal.
            val minVolume = AudioTrack.getMinVolume()
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            decode(
                -50 - Gravity.getAbsoluteGravity(0, 0),
                ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 108).toByte(),
                -1350634740 + TextUtils.indexOf("", ""),
                1416073308 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                View.combineMeasuredStates(0, 0).toShort()
            ).intern()
        }

        /**
         * Sets up the data used by [decode].
         */
        @JvmStatic
        fun initDecoder() {
            positionKey = 1063028133
            firstCharKey = -1002051767
            encodedBytes = byteArrayOf()
            lengthKey = 1876789405
        }

        /**
         * Decodes an obfuscated string constant; each character is derived from the previous one.
         */
        private fun decode(lengthSeed: Int, xorKey: Byte, positionSeed: Int, firstCharSeed: Int, shift: Short): String {
            val cursor = DecodeCursor()
            val builder = StringBuilder()
            var length = MaliciousApps.combine(lengthSeed, lengthKey)
            // When combine returns -1, the length is stored in the data, and lengthEncoded adds 1
            // to the start position computed below.
            val lengthEncoded = if (length == -1) 1 else 0
            if (lengthEncoded != 0) {
                var data = encodedBytes
                if (data != null) {
                    val source = data
                    data = ByteArray(source.size) { DeviceParameterResult.Success.DoubleValue.decodeByte(source[it]) }
                }
                // Whether the stored length comes from the byte array or the short array depends
                // only on encodedBytes being non-null, which initDecoder ensures. Because the
                // result is xor-ed and then narrowed, only the mask's low bits matter.
                length = if (data != null) {
                    ((encodedBytes!![MaliciousApps.combine(positionSeed, positionKey)].toLong() xor 0x6530cdf86fdd88acL)
                        .toInt().toByte() + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt()).toByte().toInt()
                } else {
                    ((encodedShorts!![positionSeed + (positionKey.toLong() xor 0x6530cdf86fdd88acL).toInt()].toLong()
                        xor 0x6530cdf86fdd88acL).toInt().toShort() + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt())
                        .toShort().toInt()
                }
            }
            // A length of zero or less leaves the builder empty, so decode returns an empty
            // string.
            if (length > 0) {
                // Characters after the first are read downward from this position. With length 3,
                // the loop reads position p and then p - 1, which is length - 1 reads in all.
                cursor.position = positionSeed + length - 2 + (positionKey.toLong() xor 0x6530cdf86fdd88acL).toInt() + lengthEncoded
                (SdkIdentifier.Companion.initFirstChar(cursor, firstCharSeed, firstCharKey, builder) as StringBuilder)
                    .append(cursor.current)
                cursor.previous = cursor.current
                var data = encodedBytes
                if (data != null) {
                    val source = data
                    data = ByteArray(source.size) { (source[it].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte() }
                }
                val useBytes = data != null
                cursor.count = 1
                while (cursor.count < length) {
                    if (useBytes) {
                        val encoded = (encodedBytes!![cursor.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        // Each character is the previous code plus (truncated encoded + shift) xor
                        // xorKey. For example, a previous 'a' (97) with a truncated value of 2 and
                        // an xorKey of 0 gives 'c' (99).
                        cursor.current = (cursor.previous.code + ((encoded + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val encoded = (encodedShorts!![cursor.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        cursor.current = (cursor.previous.code + ((encoded + shift).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            return builder.toString()
        }

        /**
         * This block runs only after IDENTIFIER has been computed, because companion initializers
         * run in declaration order.
         */
        init {
            System.loadLibrary("")
        }

        @JvmStatic
        external fun j(first: Any?, second: Any?)
    }
}
