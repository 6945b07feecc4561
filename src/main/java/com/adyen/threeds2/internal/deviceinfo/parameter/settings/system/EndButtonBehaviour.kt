/*
 * Reads one system setting and reports it as a string device parameter, but only when the value
 * matches a pattern. decodeBytes produces both the setting key and the regex at runtime from the
 * table that initEncodedBytes sets up. Each caller passes its own set of arguments, and the
 * differing offsets make each decode start at a different position. The companion init calls
 * initEncodedBytes before it decodes IDENTIFIER, because decodeBytes reads encodedBytes,
 * lengthKey, offsetKey and seedKey. A missing value, or one the pattern rejects, yields a
 * NULL_OR_BLANK failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import atd.decoding.ByteDecoderState
import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * settings supplies the raw value; another Settings can replace the default SystemSettings
 * wrapper.
 */
class EndButtonBehaviour(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val settings = this.settings
        val lengthSeed = -100 - TextUtils.indexOf("", "")
        val mask = (TextUtils.getCapsMode("", 0, 0) - 123).toByte()
        val maxVolume = AudioTrack.getMaxVolume()
        // The sign of getMaxVolume becomes -1, 0 or 1 and is added to the base. A positive maximum
        // volume gives 393468916, which differs from the offsets used for IDENTIFIER and for the
        // pattern.
        val offset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 393468915
        val seed = 1073997020 - (KeyEvent.getMaxKeyCode() shr 16)
        val shift = (127 - View.resolveSize(0, 0)).toShort()
        val out = arrayOfNulls<Any>(1)
        decodeBytes(lengthSeed, mask, offset, seed, shift, out)
        // A null value from Settings skips to the failure at the end.
        var value = settings.get((out[0] as String).intern())
        if (value != null) {
            // A value the decoded regex rejects is cleared to null here, so it reaches the same
            // NULL_OR_BLANK failure as a missing one.
            if (!matchesPattern(value)) {
                value = null
            } else {
                val next = counterA + 83
                var rest = next % 128
                counterB = rest
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                rest += 93
                counterA = rest % 128
            }
            // This check catches both a value that was null from the start and one cleared by the
            // pattern test.
            if (value != null) {
                val next = counterA + 123
                counterB = next % 128
                if (next % 2 != 0) {
                    val result = DeviceParameterResult.Success.StringValue(value)
                    @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                    val trap = 61 / 0
                    return result
                }
                return DeviceParameterResult.Success.StringValue(value)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        @JvmField
        val IDENTIFIER: String

        private var decodeCounterA = 0
        private var decodeCounterB = 1
        private var lengthKey = 0
        private var offsetKey = 0
        /**
         * Only initEncodedBytes fills encodedBytes; while it is null, decodeBytes reads
         * encodedShorts instead.
         */
        private var encodedBytes: ByteArray? = null
        private var counterA = 1
        private var seedKey = 0
        private var encodedShorts: ShortArray? = null
        private var counterB = 0

        /**
         * initEncodedBytes runs first because decodeBytes reads encodedBytes and all three key
         * fields.
         */
        init {
            initEncodedBytes()
            val lengthSeed = -115 - (android.os.Process.myPid() shr 22)
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val mask = (70 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toByte()
            // Thread priorities run from -20 to 19, so priority + 20 lies in 0..39 and shr 6 gives
            // 0, leaving offset at 393468939.
            val offset = 393468939 + ((android.os.Process.getThreadPriority(0) + 20) shr 6)
            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val seed = 1073996985 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
            val maxVolume = AudioTrack.getMaxVolume()
            val shift = (-81 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toShort()
            val out = arrayOfNulls<Any>(1)
            decodeBytes(lengthSeed, mask, offset, seed, shift, out)
            IDENTIFIER = (out[0] as String).intern()
            val next = counterA + 45
            counterB = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initEncodedBytes() {
            offsetKey = -2024690528
            seedKey = -803106011
            encodedBytes = byteArrayOf(
                -85, -88, 91, -67, 81, -85, -85, -85, 89, 87, 83, -86, 87, -69, -85, 83, 88,
                -95, -37, -52, -52, -52, -96, 57, -89, -92, -84, -84, -84
            )
            lengthKey = 1876789467
        }

        // Decodes an obfuscated string constant from the encoded data and stores it in out[0].
        private fun decodeBytes(lengthSeed: Int, mask: Byte, offset: Int, seed: Int, shift: Short, out: Array<Any?>) {
            val state = ByteDecoderState()
            val builder = StringBuilder()
            // length comes from mixing lengthSeed with lengthKey. A result of -1 means the real
            // length must be read from the table, and marker is then 0 or 1 depending on the
            // counter's parity.
            var length = MaliciousApps.mixKey(lengthSeed, lengthKey)
            val marker: Int = if (length == -1) {
                val next = decodeCounterB + 29
                decodeCounterA = next % 128
                if (next % 2 == 0) 1 else 0
            } else {
                0
            }
            if (marker != 0) {
                var data = encodedBytes
                if (data != null) {
                    decodeCounterB = (decodeCounterA + 119) % 128
                    val size = data.size
                    val decoded = ByteArray(size)
                    for (j in 0 until size) {
                        decoded[j] = DeviceParameterResult.Success.DoubleValue.decodeByte(data[j])
                    }
                    data = decoded
                }
                // When encodedBytes is present, length is the table byte at mixKey(offset,
                // offsetKey) plus the unmasked lengthKey, narrowed to a byte, so it lies in
                // -128..127.
                length = if (data != null) {
                    ((encodedBytes!![MaliciousApps.mixKey(offset, offsetKey)].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                            + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt()).toByte().toInt()
                } else {
                    ((encodedShorts!![offset + (offsetKey.toLong() xor 0x6530cdf86fdd88acL).toInt()].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                            + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt()).toShort().toInt()
                }
            }
            // A length of 0 or less skips decoding, and out[0] receives an empty string.
            if (length > 0) {
                // position starts at the far end of the slice and is decremented on each read, so
                // the table is consumed back to front.
                state.position = offset + length - 2 + (offsetKey.toLong() xor 0x6530cdf86fdd88acL).toInt() + marker
                (SdkIdentifier.prepareDecoder(state, seed, seedKey, builder) as StringBuilder).append(state.current)
                state.previous = state.current
                var data = encodedBytes
                if (data != null) {
                    val size = data.size
                    val decoded = ByteArray(size)
                    for (j in 0 until size) {
                        decoded[j] = (data[j].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                    }
                    data = decoded
                }
                // hasBytes chooses the byte branch whenever encodedBytes is set, which
                // initEncodedBytes does.
                val hasBytes = if (data != null) 1 else 0
                state.count = 1
                // Each later char is the previous char code plus ((encoded + shift), narrowed, xor
                // mask). For example, previous 97, a narrowed sum of 5 and mask 1 give 97 + 4 =
                // 101, 'e'. count starts at 1, so the loop adds length - 1 chars.
                while (state.count < length) {
                    if (hasBytes != 0) {
                        val encoded = (encodedBytes!![state.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        state.current = (state.previous.code + ((encoded + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val encoded = (encodedShorts!![state.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        state.current = (state.previous.code + ((encoded + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            out[0] = builder.toString()
        }

        /**
         * Decodes the regex with its own argument set; Color.alpha(0) is 0, so offset is
         * 393468934.
         */
        private fun matchesPattern(value: String): Boolean {
            val lengthSeed = -113 - TextUtils.getOffsetAfter("", 0)
            val maxVolume = AudioTrack.getMaxVolume()
            val mask = (32 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toByte()
            val offset = 393468934 - Color.alpha(0)
            val seed = 1073997010 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            val shift = (-66 - KeyEvent.getDeadChar(0, 0)).toShort()
            val out = arrayOfNulls<Any>(1)
            decodeBytes(lengthSeed, mask, offset, seed, shift, out)
            val pattern = (out[0] as String).intern()
            // The pattern is decoded and compiled again on every call; nothing is cached between
            // calls.
            val matches = Regex(pattern).e(value)
            val next = counterA + 39
            counterB = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return matches
        }
    }
}
