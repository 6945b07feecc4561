/*
 * Reports hearing aid compatibility support as a device parameter. On API 23 (M) and later it
 * reads isHearingAidCompatibilitySupported from telephonyManager, giving NULL_OR_BLANK when no
 * manager exists. Below M it returns UNSUPPORTED_OR_DEPRECATED without touching the manager. At
 * load the companion decodes IDENTIFIER from a table that initDecodeKeys sets, using five seeds
 * derived from runtime values. decode builds the string one char at a time, walking the table
 * backwards, and each char is the previous one plus a transformed table entry.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration

import atd.cipher.ByteCipherState

import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.MaliciousApps

internal class IsHearingAidCompatibilitySupported(
    application: Application
) : TelephonyDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            guardFlag = (guardCounter + 95) % 128
            // The version check comes first, so isHearingAidCompatibilitySupported is never called
            // on API levels below M.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                telephonyManager?.let {
                    guardCounter = (guardFlag + 97) % 128
                    val value = DeviceParameterResult.Success.BooleanValue(it.isHearingAidCompatibilitySupported())
                    guardCounter = (guardFlag + 67) % 128
                    value
                } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            } else {
                DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            }
        }

    companion object {

        // Counters driving the integrity checks of the decoder and of the result getter.
        private var decodeParity = 0
        private var decodeCounter = 1
        private var guardCounter = 0
        /**
         * decode uses this 16-bit table only when encodedBytes is null.
         */
        private var encodedShorts: ShortArray? = null
        private var offsetKey = 0
        private var lengthKey = 0
        private var encodedBytes: ByteArray? = null
        private var startKey = 0
        private var guardFlag = 1

        @kotlin.jvm.JvmField
        val IDENTIFIER: String

        init {
            // initDecodeKeys must run first, because decode reads encodedBytes and the three keys
            // it sets.
            initDecodeKeys()
            val lengthSeed = (android.os.Process.myTid() shr 22) - 83
            val mask = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) - 120).toByte()
            val offset = 1212735935 + TextUtils.getCapsMode("", 0, 0)
            val startSeed = 490203035 - (android.os.Process.myPid() shr 22)
            val delta = (-9 - KeyEvent.keyCodeFromString("")).toShort()
            val out = arrayOfNulls<Any>(1)
            decode(lengthSeed, mask, offset, startSeed, delta, out)
            IDENTIFIER = (out[0] as String).intern()
            val check = guardCounter + 121
            guardFlag = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes the obfuscated string held in the encoded arrays and stores the result in out[0].
        private fun decode(lengthSeed: Int, mask: Byte, offset: Int, startSeed: Int, delta: Short, out: Array<Any?>) {
            val state = ByteCipherState()
            val builder = StringBuilder()
            // MaliciousApps.combine returning -1 marks the length as absent, so it is read from
            // the table instead.
            var length = MaliciousApps.combine(lengthSeed, lengthKey)
            // This flag also adds 1 to the starting position below, shifting where the backward
            // walk begins.
            val lengthMissing = if (length == -1) 1 else 0
            if (lengthMissing != 0) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (i in 0 until size) {
                        decodeParity = (decodeCounter + 95) % 128
                        decoded[i] = DeviceParameterResult.Success.DoubleValue.decodeByte(bytes[i])
                    }
                    bytes = decoded
                }
                // The byte table is preferred whenever it is set; the short table is read only
                // when encodedBytes is null.
                if (bytes != null) {
                    // XORing a byte with the long constant and narrowing back to a byte leaves
                    // only the constant's low 8 bits in effect.
                    length = ((encodedBytes!![MaliciousApps.combine(offset, offsetKey)].toLong() xor 0x6530cdf86fdd88acL)
                        .toInt().toByte() + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt()).toByte().toInt()
                } else {
                    length = ((encodedShorts!![offset + (offsetKey.toLong() xor 0x6530cdf86fdd88acL).toInt()].toLong()
                        xor 0x6530cdf86fdd88acL).toInt().toShort() + (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt())
                        .toShort().toInt()
                }
            }
            // A length of zero or less skips the walk, and out[0] receives the empty builder's
            // string.
            if (length > 0) {
                decodeCounter = (decodeParity + 51) % 128
                // The start index is the last entry of the length-sized span after the offset key
                // adjustment. Each later step then moves one entry toward the front.
                state.position = offset + length - 2 + (offsetKey.toLong() xor 0x6530cdf86fdd88acL).toInt() + lengthMissing
                (SdkIdentifier.Companion.prepareBuilder(state, startSeed, startKey, builder) as StringBuilder)
                    .append(state.current)
                // Each char is built on the previous one, so previous has to hold the first char
                // before the loop starts.
                state.previous = state.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    var i = 0
                    while (i < size) {
                        decoded[i] = (bytes[i].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        i++
                        decodeParity = (decodeCounter + 25) % 128
                    }
                    bytes = decoded
                }
                // The table choice is fixed once here and holds for every remaining char.
                val useBytes = if (bytes != null) 1 else 0
                state.counter = 1
                // counter starts at 1 because one char is already appended, so the loop adds
                // length - 1 more, for length chars in total.
                while (state.counter < length) {
                    val check = decodeCounter + 101
                    decodeParity = check % 128
                    if (check % 2 != 0) {
                        throw NullPointerException()
                    }
                    if (useBytes != 0) {
                        // Postfix decrement reads the entry at position and then steps back one.
                        val value = (encodedBytes!![state.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        // The new char is the previous char plus ((entry + delta) narrowed to a
                        // byte, XOR mask). For example, previous 100, entry 5, delta 2 and mask 0
                        // give char 107.
                        state.current = state.previous + ((value + delta).toByte().toInt() xor mask.toInt())
                    } else {
                        val value = (encodedShorts!![state.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        // Same rule as the byte path, but the sum is narrowed to 16 bits before
                        // the XOR.
                        state.current = state.previous + ((value + delta).toShort().toInt() xor mask.toInt())
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            // The builder holds exactly the appended chars: none, or length of them.
            out[0] = builder.toString()
        }

        @JvmStatic
        fun initDecodeKeys() {
            offsetKey = -664103187
            startKey = -1927966710
            encodedBytes = byteArrayOf(61, 63, -36, -84)
            lengthKey = 1876789499
        }
    }
}
