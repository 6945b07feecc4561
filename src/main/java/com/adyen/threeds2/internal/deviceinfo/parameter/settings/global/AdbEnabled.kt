/*
 * Reports one global setting as a boolean device parameter, failing with NULL_OR_BLANK when it is
 * missing or does not parse. The setting key and IDENTIFIER are rebuilt by decode from seeds and
 * from keys that initCipherKeys places in companion state. decode derives a length, takes the
 * first character from SdkIdentifier.seedCipher, then walks an encoded table downward, making each
 * later character from the one before. Branch counters in the companion persist across calls and
 * can change the derived length.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration

import atd.cipher.ByteCipherState

import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * application is used only to build the default GlobalSettings; passing another Settings replaces
 * the lookup source entirely.
 */
internal class AdbEnabled(application: Application, private val settings: Settings = GlobalSettings(application)) :
    DeviceParameter() {

    /**
     * The elvis return leaves the whole function, so BooleanValue is never built with null.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult =
        DeviceParameterResult.Success.BooleanValue(
            settings.get(settingName)?.toBooleanOrNull()
                ?: return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        )

    companion object {
        // Applied by xor to every table entry and key before use; toInt and toByte or toShort then
        // narrow the result, so only the low bits count.
        private const val XOR_KEY = 0x6530cdf86fdd88acL

        // Both counters are shared by all decode calls, and each update takes % 128, so they stay
        // in 0..127; the parity of branchCounter + 93 picks the length formula.
        private var branchCounter = 0
        private var branchState = 1
        private var seedKey = 0
        private var indexKey = 0
        private var lengthKey = 0
        private var encodedBytes: ByteArray? = null
        private var encodedShorts: ShortArray? = null

        // Must run before IDENTIFIER's initializer, which calls decode; companion initializers run
        // in source order, so moving this block below IDENTIFIER would decode with zero keys.
        init {
            initCipherKeys()
        }

        // Built once during class initialization and interned; @JvmField exposes it to Java as a
        // plain static field.
        @JvmField
        val IDENTIFIER: String = arrayOfNulls<Any>(1).let { result ->
            val complex = TypedValue.complexToFloat(0)
            decode(
                -88 - Gravity.getAbsoluteGravity(0, 0),
                (-63 - View.getDefaultSize(0, 0)).toByte(),
                -505686619 + TextUtils.getOffsetAfter("", 0),
                (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) - 249954115,
                (View.MeasureSpec.getMode(0) + 51).toShort(),
                result
            )
            (result[0] as String).intern()
        }

        // Key of the setting that is read, decoded on every access.
        private val settingName: String
            get() {
                val result = arrayOfNulls<Any>(1)
                decode(
                    -82 - Process.getGidForName(""),
                    ((ViewConfiguration.getDoubleTapTimeout() shr 16) - 46).toByte(),
                    TextUtils.lastIndexOf("", '0', 0, 0) - 505686628,
                    View.resolveSize(0, 0) - 249954083,
                    (Color.rgb(0, 0, 0) + 16777135).toShort(),
                    result
                )
                return (result[0] as String).intern()
            }

        @JvmStatic
        fun initCipherKeys() {
            // Only these four values are set; encodedShorts keeps its null default, so decode
            // takes its byte-table branches.
            indexKey = 1912185545
            seedKey = 1631090472
            encodedBytes = byteArrayOf()
            lengthKey = 1876789488
        }

        // Decodes an encoded string and stores it in out[0].
        private fun decode(lengthSeed: Int, mask: Byte, indexSeed: Int, charSeed: Int, shift: Short, out: Array<Any?>) {
            val state = ByteCipherState()
            val builder = StringBuilder()
            // A result of -1 means the length must be read from the encoded table instead, and
            // lengthMissing carries that 1 into the start index.
            var length = MaliciousApps.offsetByKey(lengthSeed, lengthKey)
            val lengthMissing = if (length == -1) 1 else 0
            if (lengthMissing != 0) {
                branchState = (branchCounter + 37) % 128
                // The transformed copy only decides which branch runs; the reads below index
                // encodedBytes directly.
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val transformed = ByteArray(size)
                    for (index in 0 until size) {
                        transformed[index] = DeviceParameterResult.Success.DoubleValue.transformByte(bytes[index])
                    }
                    bytes = transformed
                }
                if (bytes != null) {
                    val round = branchCounter + 93
                    branchState = round % 128
                    val encoded = (encodedBytes!![MaliciousApps.offsetByKey(indexSeed, indexKey)].toLong() xor XOR_KEY)
                        .toInt().toByte().toInt()
                    // Round parity picks the formula: branchCounter 100 gives round 193, which is
                    // odd, so the key-derived value is added rather than used as a modulus; toByte
                    // wraps the result to -128..127.
                    length = if (round % 2 == 0) {
                        (encoded % (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                    } else {
                        (encoded + (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                    }
                } else {
                    val encoded = (encodedShorts!![indexSeed + (indexKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                        .toInt().toShort().toInt()
                    length = (encoded + (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding and leaves an empty string in out[0].
            if (length > 0) {
                // The start index sits at the far end of the character run, since the loop below
                // reads the table with state.index-- from high to low.
                state.index = indexSeed + length - 2 + (indexKey.toLong() xor XOR_KEY).toInt() + lengthMissing
                (SdkIdentifier.seedCipher(state, charSeed, seedKey, builder) as StringBuilder)
                    .append(state.currentChar)
                // Each later character is an offset from the one before, so previousChar must hold
                // the seeded first character before the loop.
                state.previousChar = state.currentChar
                var bytes = encodedBytes
                if (bytes != null) {
                    branchCounter = (branchState + 51) % 128
                    val size = bytes.size
                    val transformed = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        val round = branchState + 7
                        branchCounter = round % 128
                        if (round % 2 != 0) {
                            transformed[index] = (bytes[index] * 7291554263625205932L).toInt().toByte()
                            continue
                        }
                        transformed[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                        index++
                    }
                    bytes = transformed
                }
                val useBytes: Int
                if (bytes != null) {
                    branchState = (branchCounter + 123) % 128
                    useBytes = 1
                } else {
                    useBytes = 0
                }
                // count starts at 1 because the first character came from seedCipher. Example:
                // previousChar 'a' (97), with (value + shift) as a byte equal to 5 and mask 0,
                // gives 102, 'f'.
                state.count = 1
                while (state.count < length) {
                    if (useBytes != 0) {
                        branchCounter = (branchState + 125) % 128
                        val value = (encodedBytes!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        state.currentChar =
                            (state.previousChar.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.currentChar =
                            (state.previousChar.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.currentChar)
                    state.previousChar = state.currentChar
                    state.count++
                }
            }
            out[0] = builder.toString()
        }
    }

}
