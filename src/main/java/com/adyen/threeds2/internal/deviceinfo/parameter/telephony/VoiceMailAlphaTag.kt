/*
 * Reports the device's voicemail alpha tag as a device parameter result, and builds a string
 * constant when the class loads. At load, the companion sets decoder keys and then rebuilds
 * IDENTIFIER, one character at a time, from seeds and an encoded table. At query time,
 * getDeviceParameterResult needs either the phone-state permission or carrier privileges. It then
 * gets a TelephonyManager, reads the tag through readVoiceMailAlphaTag, and wraps the tag in a
 * StringValue or returns a Failure. Every call updates the shared companion counters.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import decoder.state.DecoderState
import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * Callers can pass their own PermissionChecker; otherwise a DefaultPermissionChecker over the same
 * application is used.
 */
class VoiceMailAlphaTag(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : TelephonyDeviceParameter(application, permissionChecker) {

    companion object {
        /**
         * Used as an XOR or OR operand on keys and table values. Because each result is narrowed
         * with toInt() and then toByte() or toShort(), only the low bits of the mask take effect.
         */
        private const val DECODE_MASK = 0x6530cdf86fdd88acL

        // Counters that drive the branch parity checks of the string decoder.
        private var decodeStepCounter = 0
        /**
         * Each update takes the value modulo 128, so these counters stay in 0..127, and the parity
         * of a step value picks the branch.
         */
        private var decodeRoundCounter = 1

        // Counters that drive the branch parity checks of the parameter lookup.
        private var callCounter = 0
        private var flowCounter = 1

        /**
         * Keys and tables read by decodeString. They stay unset until initDecoderKeys runs.
         */
        private var indexKey = 0
        private var builderKey = 0
        private var lengthKey = 0
        private var encodedBytes: ByteArray? = null
        private var encodedShorts: ShortArray? = null

        @JvmField
        val IDENTIFIER: String

        /**
         * initDecoderKeys must run first, because decodeString reads lengthKey, indexKey,
         * builderKey and encodedBytes.
         */
        init {
            initDecoderKeys()
            val lengthSeed = -12 - TextUtils.getCapsMode("", 0, 0)
            val mask = TextUtils.getTrimmedLength("").toByte()
            val indexSeed = 1037443852 - KeyEvent.getModifierMetaStateMask().toByte()
            val uptimeMillis = SystemClock.uptimeMillis()
            // The conditional is the sign of uptimeMillis, so a positive uptime gives 2025399291 -
            // 1.
            val builderSeed = 2025399291 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
            // shr 8 drops the low eight bits of the touch slop, and the result is narrowed to
            // Short.
            val offset = (-126 - (ViewConfiguration.getTouchSlop() shr 8)).toShort()
            // A one-slot array used as an out-parameter for decodeString.
            val out = arrayOfNulls<Any>(1)
            decodeString(lengthSeed, mask, indexSeed, builderSeed, offset, out)
            // The cast holds because decodeString always ends by storing a String in out[0].
            IDENTIFIER = (out[0] as String).intern()
            flowCounter = (callCounter + 33) % 128
        }

        @JvmStatic
        fun initDecoderKeys() {
            indexKey = -1376496545
            builderKey = -392473365
            // A non-null (empty) array sends decodeString down its byte-table branches instead of
            // the encodedShorts ones.
            encodedBytes = byteArrayOf()
            lengthKey = 1876789436
        }

        // Rebuilds an encoded string character by character and stores it in out[0].
        private fun decodeString(
            lengthSeed: Int,
            mask: Byte,
            indexSeed: Int,
            builderSeed: Int,
            offset: Short,
            out: Array<Any?>
        ) {
            // DecoderState carries the read index, the current and previous characters, and the
            // loop counter between steps.
            val state = DecoderState()
            val builder = StringBuilder()
            // A mixed value of -1 selects the byte table, and the length is then re-derived from a
            // table entry.
            var length = MaliciousApps.mixKey(lengthSeed, lengthKey)
            val useBytes: Int
            if (length == -1) {
                decodeRoundCounter = (decodeStepCounter + 119) % 128
                useBytes = 1
            } else {
                useBytes = 0
            }
            if (useBytes != 0) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val step = decodeRoundCounter + 31
                    decodeStepCounter = step % 128
                    val size: Int
                    val copy: ByteArray
                    if (step % 2 != 0) {
                        size = bytes.size
                        copy = ByteArray(size)
                    } else {
                        size = bytes.size
                        copy = ByteArray(size)
                    }
                    // Builds a transformed copy of the table, one byte per step, through
                    // transformByte.
                    var index = 0
                    while (index < size) {
                        val round = decodeRoundCounter + 31
                        decodeStepCounter = round % 128
                        if (round % 2 != 0) {
                            copy[index] = DeviceParameterResult.Success.DoubleValue.transformByte(bytes[index])
                            continue
                        }
                        copy[index] = DeviceParameterResult.Success.DoubleValue.transformByte(bytes[index])
                        index++
                    }
                    bytes = copy
                }
                // The length comes from the entry at the mixed index and is narrowed to a byte, so
                // it falls in -128..127.
                if (bytes != null) {
                    val round = decodeStepCounter + 59
                    decodeRoundCounter = round % 128
                    length = (if (round % 2 == 0)
                        (encodedBytes!![MaliciousApps.mixKey(indexSeed, indexKey)] % 7291554263625205932L)
                            .toInt().toByte() * (lengthKey.toLong() or DECODE_MASK).toInt()
                    else
                        (encodedBytes!![MaliciousApps.mixKey(indexSeed, indexKey)].toLong() xor DECODE_MASK)
                            .toInt().toByte() + (lengthKey.toLong() xor DECODE_MASK).toInt()
                            ).toByte().toInt()
                } else {
                    // The short-table variant of the same length lookup, narrowed to a short.
                    length = ((encodedShorts!![indexSeed + (indexKey.toLong() xor DECODE_MASK).toInt()].toLong() xor DECODE_MASK)
                        .toInt().toShort() + (lengthKey.toLong() xor DECODE_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less appends nothing, so out[0] receives an empty string.
            if (length > 0) {
                // Sets the start position. Each later read decrements state.index, so the table is
                // walked from high to low.
                state.index = indexSeed + length - 2 + (indexKey.toLong() xor DECODE_MASK).toInt() + useBytes
                (SdkIdentifier.Companion.prepareBuilder(state, builderSeed, builderKey, builder) as StringBuilder)
                    .append(state.current)
                // Each character is built from the previous one, so the output is a running sum of
                // decoded terms.
                state.previous = state.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val copy = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        val round = decodeRoundCounter + 31
                        decodeStepCounter = round % 128
                        if (round % 2 != 0) {
                            copy[index] = (bytes[index] * 7291554263625205932L).toInt().toByte()
                            continue
                        }
                        copy[index] = (bytes[index].toLong() xor DECODE_MASK).toInt().toByte()
                        index++
                    }
                    bytes = copy
                }
                // Chooses which table supplies the remaining characters.
                val fromBytes = if (bytes != null) 1 else 0
                // Starts at 1 because the first character was appended above, so the loop adds
                // length - 1 more.
                state.counter = 1
                while (state.counter < length) {
                    var round = decodeRoundCounter
                    decodeStepCounter = (round + 27) % 128
                    if (fromBytes != 0) {
                        val decoded = (encodedBytes!![state.index--].toLong() xor DECODE_MASK).toInt().toByte()
                        // The term is (decoded + offset) narrowed to a byte and then XORed with
                        // mask. For example, previous 'A' (65) plus a term of 1 gives 'B' (66).
                        state.current = (state.previous.code + ((decoded + offset).toByte().toInt() xor mask.toInt())).toChar()
                        round += 17
                        decodeStepCounter = round % 128
                    } else {
                        val decoded = (encodedShorts!![state.index--].toLong() xor DECODE_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((decoded + offset).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            // Stored even when nothing was appended.
            out[0] = builder.toString()
        }

        /**
         * The lint suppression relies on the caller. The only call is in getDeviceParameterResult,
         * after its permission check. A null tag from the platform is passed back as null.
         */
        @SuppressLint("MissingPermission")
        private fun readVoiceMailAlphaTag(manager: TelephonyManager): String? {
            flowCounter = (callCounter + 63) % 128
            val voiceMailAlphaTag = manager.voiceMailAlphaTag
            callCounter = (flowCounter + 125) % 128
            return voiceMailAlphaTag
        }
    }

    /**
     * Returns MISSING_PERMISSION when the app has neither the phone-state permission nor carrier
     * privileges. Returns NULL_OR_BLANK when there is no manager or no tag. Otherwise returns the
     * tag as a StringValue.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Carrier privileges are checked only when the phone-state permission is missing; either
        // one is enough.
        if (!super.isReadPhoneStatePermissionGranted()) {
            val round = callCounter + 27
            flowCounter = round % 128
            if (round % 2 == 0) {
                val hasCarrierPrivileges = appHasCarrierPrivileges()
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val unreachable = 15 / 0
                if (!hasCarrierPrivileges) {
                    return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
                }
            } else if (!appHasCarrierPrivileges()) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            }
        }

        // getTelephonyManager may return null, which skips straight to the NULL_OR_BLANK failure.
        val telephonyManager = getTelephonyManager()
        if (telephonyManager != null) {
            flowCounter = (callCounter + 25) % 128
            val voiceMailAlphaTag = readVoiceMailAlphaTag(telephonyManager)
            // Only null is rejected here. An empty or blank tag is still wrapped as a StringValue.
            if (voiceMailAlphaTag != null) {
                val round = callCounter + 9
                flowCounter = round % 128
                val result: DeviceParameterResult = DeviceParameterResult.Success.StringValue(voiceMailAlphaTag)
                if (round % 2 == 0) {
                    throw NullPointerException()
                }
                return result
            }
        }
        // Reached when the manager is null or the tag is null.
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
}
