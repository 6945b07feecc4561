package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.security.checker.MaliciousApps
import results.ComposeCache
import support.codec.DecodeState

/**
 * Reads one global setting and reports it as a boolean; the setting key is decoded at call time
 * rather than held as a literal.
 */
class AlwaysFinishActivities constructor(application: Application, private val settings: Settings = GlobalSettings(application)) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        nextState = (state + 85) % 128
        val minVolume = AudioTrack.getMinVolume()
        // Sign of the minimum volume gives -1, 0 or 1, so lengthSeed is one of -126, -125 or -124
        // depending on that sign.
        val lengthSeed = -125 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val xorKey = ((ViewConfiguration.getEdgeSlop() shr 16) - 96).toByte()
        val indexSeed = 1550935740 - TextUtils.lastIndexOf("", '0')
        val firstCharKey = KeyEvent.getModifierMetaStateMask().toByte() - 910312222
        val shift = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toShort()
        val out = arrayOfNulls<Any>(1)
        decode(lengthSeed, xorKey, indexSeed, firstCharKey, shift, out)
        // The decoded key is interned before lookup; a null result from settings falls through to
        // the NULL_OR_BLANK failure.
        val value = settings.get((out[0] as String).intern())
        if (value != null) {
            val check = state + 89
            nextState = check % 128
            // When state plus 89 is odd this branch always throws NullPointerException, so only
            // the even path reaches the real parse.
            if (check % 2 != 0) {
                value.toBooleanOrNull()
                throw NullPointerException()
            }
            val flag = value.toBooleanOrNull()
            // A value that does not parse as a boolean is reported the same way as a missing one,
            // as NULL_OR_BLANK.
            if (flag != null) {
                val check2 = state + 13
                nextState = check2 % 128
                // Same parity rule as above: an odd state plus 13 throws instead of returning.
                if (check2 % 2 != 0) {
                    DeviceParameterResult.Success.BooleanValue(flag)
                    throw NullPointerException()
                }
                return ComposeCache.opacityResult(flag)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        /**
         * These counters are shared by every instance and advanced with modulo 128, so they stay
         * in 0 to 127.
         */
        private var stepCount = 0

        private var roundCount = 1

        private var nextState = 0

        private var startKey = 0

        private var encodedBytes: ByteArray? = null

        private var indexMask = 0

        private var lengthMask = 0

        private var encodedShorts: ShortArray? = null

        private var state = 1

        /**
         * Identifier of this `DeviceParameter`.
         */
        @JvmField
        val IDENTIFIER: String

        /**
         * initTables must run before decode, because decode reads encodedBytes, indexMask,
         * lengthMask and startKey.
         */
        init {
            initTables()
            val lengthSeed = View.getDefaultSize(0, 0) - 125
            val xorKey = (TextUtils.lastIndexOf("", '0') + 77).toByte()
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val indexSeed = 1550935766 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
            val firstCharKey = -910312255 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val shift = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toShort()
            val out = arrayOfNulls<Any>(1)
            decode(lengthSeed, xorKey, indexSeed, firstCharKey, shift, out)
            IDENTIFIER = (out[0] as String).intern()
            // Loads the native library that provides g; it must be loaded before
            // AnimatorDurationScale calls g.
            System.loadLibrary("aa867d")
            val check = nextState + 95
            state = check % 128
            // An even nextState plus 95 makes class initialisation throw, so IDENTIFIER is usable
            // only on the odd path.
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initTables() {
            indexMask = -866971153
            startKey = 1503644460
            encodedBytes = byteArrayOf(48, 2, -16, -7, 7, -1, 1, -7, 29, 14, 14, -5, -7, 6, -9, 9, 15, 11, -32, -10,
                20, -26, 7, 7, 36, 30, -24, 15)
            lengthMask = 1876789456
        }

        // Decodes an obfuscated string from the encoded tables and stores it in out[0].
        private fun decode(lengthSeed: Int, xorKey: Byte, indexSeed: Int, firstCharKey: Int, shift: Short, out: Array<Any?>) {
            val decodeState = DecodeState()
            val builder = StringBuilder()
            var length = MaliciousApps.mixKey(lengthSeed, lengthMask)
            // A mixed length of -1 marks that the real length is stored in the encoded table and
            // must be read from there.
            val lengthEncoded = if (length == -1) 1 else 0
            if (lengthEncoded != 0) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val transformed = ByteArray(size)
                    for (n in 0 until size) {
                        transformed[n] = DeviceParameterResult.Success.DoubleValue.transformByte(bytes[n])
                    }
                    bytes = transformed
                }
                if (bytes != null) {
                    stepCount = (roundCount + 7) % 128
                    length = ((encodedBytes!![MaliciousApps.mixKey(indexSeed, indexMask)].toLong() xor 0x6530CDF86FDD88ACL).toInt().toByte() +
                        (lengthMask.toLong() xor 0x6530CDF86FDD88ACL).toInt()).toByte().toInt()
                    roundCount = (stepCount + 105) % 128
                } else {
                    // encodedShorts is never assigned in this class, so this branch relies on
                    // encodedBytes being null, which initTables prevents.
                    length = ((encodedShorts!![indexSeed + (indexMask.toLong() xor 0x6530CDF86FDD88ACL).toInt()].toLong() xor 0x6530CDF86FDD88ACL).toInt().toShort() +
                        (lengthMask.toLong() xor 0x6530CDF86FDD88ACL).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding and leaves out[0] as an empty string.
            if (length > 0) {
                var round = (roundCount + 77) % 128
                stepCount = round
                val start = indexSeed + length - 2 + (indexMask.toLong() xor 0x6530CDF86FDD88ACL).toInt()
                val extra: Int
                if ((lengthEncoded xor 1) != 1) {
                    round += 119
                    roundCount = round % 128
                    extra = 1
                } else {
                    extra = 0
                }
                // The index walks backwards from start, so characters are read from the end of the
                // table toward its beginning.
                decodeState.index = start + extra
                (SdkIdentifier.startDecoding(decodeState, firstCharKey, startKey, builder) as StringBuilder)
                    .append(decodeState.current)
                decodeState.previous = decodeState.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val transformed = ByteArray(size)
                    for (n in 0 until size) {
                        transformed[n] = (bytes[n].toLong() xor 0x6530CDF86FDD88ACL).toInt().toByte()
                    }
                    bytes = transformed
                }
                val useBytes = if (bytes != null) 1 else 0
                decodeState.count = 1
                // Each character is the previous one plus a shifted, xored table entry, so one
                // wrong entry corrupts every later character.
                while (decodeState.count < length) {
                    if (useBytes != 0) {
                        val encoded = (encodedBytes!![decodeState.index--].toLong() xor 0x6530CDF86FDD88ACL).toInt().toByte()
                        decodeState.current = decodeState.previous + ((encoded + shift).toByte().toInt() xor xorKey.toInt())
                    } else {
                        val encoded = (encodedShorts!![decodeState.index--].toLong() xor 0x6530CDF86FDD88ACL).toInt().toShort()
                        decodeState.current = decodeState.previous + ((encoded + shift).toShort().toInt() xor xorKey.toInt())
                    }
                    builder.append(decodeState.current)
                    decodeState.previous = decodeState.current
                    decodeState.count++
                }
            }
            out[0] = builder.toString()
        }

        external fun g(value: Int): Int
    }
}
