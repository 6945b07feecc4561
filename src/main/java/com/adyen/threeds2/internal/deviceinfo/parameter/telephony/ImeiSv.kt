/*
 * Supplies the device software version from TelephonyManager.deviceSoftwareVersion as a device
 * parameter. The read happens only when isReadPhoneStatePermissionGranted is true. Results are a
 * StringValue, NULL_OR_BLANK when the manager or the version is null, or MISSING_PERMISSION when
 * the permission is not granted. At class load the companion computes IDENTIFIER with the same
 * two-pass char decode as HasIccCard, after initDecodeKey sets its key. The guard counters live in
 * the companion, so every ImeiSv instance updates the same fields.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import android.telephony.TelephonyManager

import atd.cipher.CharCipherState

import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker

/**
 * Software version of the device [ImeiSv].
 *
 * Reads IMEISV from the [TelephonyManager] and prepares it to be used as a device parameter.
 */
public class ImeiSv(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : TelephonyDeviceParameter(application, permissionChecker) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            guardFlag = (guardCounter + 57) % 128
            // The permission is checked before anything touches the manager, so
            // readSoftwareVersion is reached only on the granted path.
            return if (isReadPhoneStatePermissionGranted) {
                // Both a null manager and a null version fall through to NULL_OR_BLANK. A non-null
                // empty version still becomes a StringValue.
                telephonyManager?.readSoftwareVersion()
                    ?.let {
                        DeviceParameterResult.Success.StringValue(it)
                    } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            } else {
                val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
                val check = guardCounter + 53
                guardFlag = check % 128
                if (check % 2 == 0) {
                    val quotient = 32 / 0
                }
                failure
            }
        }

    /**
     * The lint suppression covers the deviceSoftwareVersion read; the only caller shown reaches
     * this function after the permission check.
     */
    @SuppressLint("MissingPermission")
    private fun TelephonyManager.readSoftwareVersion(): String? {
        guardFlag = (guardCounter + 99) % 128
        // The nullable version is returned unchanged, leaving null handling to the caller.
        val version = deviceSoftwareVersion
        guardFlag = (guardCounter + 87) % 128
        return version
    }

    public companion object {

        // Counters driving the integrity checks of the decoder and of the result getter.
        private var decodeParity = 0
        private var decodeCounter = 1
        private var guardCounter = 0
        private var decodeKey = 0L
        private var guardFlag = 1

        @kotlin.jvm.JvmField
        public val IDENTIFIER: String

        init {
            // This must come before decode, since decode mixes decodeKey into every char.
            initDecodeKey()
            // Color.argb(0, 0, 0, 0) packs four zero channels into 0, so the seed is 44123.
            val seed = 44123 - Color.argb(0, 0, 0, 0)
            val out = arrayOfNulls<Any>(1)
            decode("\ub327\u1f0d\uebe0\ub644", seed, out)
            IDENTIFIER = (out[0] as String).intern()
            val check = guardCounter + 59
            guardFlag = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string with the given seed and stores the result in out[0].
        private fun decode(encoded: String?, seed: Int, out: Array<Any?>) {
            val source: Any? = encoded
            val check = decodeCounter + 21
            decodeParity = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            // A null encoded cannot pass the CharArray cast, so decode needs a non-null string.
            val chars = (if (encoded != null) encoded.toCharArray() else source) as CharArray
            val state = CharCipherState()
            state.seed = seed
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) break
                val loopCheck = decodeParity + 99
                decodeCounter = loopCheck % 128
                if (loopCheck % 2 == 0) {
                    values[index] = SimCarrierIdName.Companion.transformChar(chars[index], state, state) /
                        (decodeKey and 0x754218d93382158bL)
                } else {
                    // XOR is associative and commutative, so this matches HasIccCard's
                    // transformChar xor (decodeKey xor constant) for the same inputs.
                    val transformed = SimCarrierIdName.Companion.transformChar(chars[index], state, state)
                    values[index] = decodeKey xor 0x754218d93382158bL xor transformed
                }
                // advanceIndex is the only step that moves state.index, and this loop ends only
                // when that index reaches chars.size.
                ChallengeMessageRequest.advanceIndex(state, state)
            }
            val result = CharArray(length)
            state.index = 0
            // The counter update happens between the passes and does not affect the decoded
            // values.
            decodeParity = (decodeCounter + 43) % 128
            while (true) {
                val index = state.index
                if (index >= chars.size) break
                // Only the low 16 bits of each long survive the narrowing to Int and then Char.
                result[index] = values[index].toInt().toChar()
                ChallengeMessageRequest.advanceIndex(state, state)
            }
            out[0] = String(result)
        }

        @JvmStatic
        public fun initDecodeKey() {
            // Fixed key; rerunning it resets decodeKey to the same value.
            decodeKey = 3130877645742057197L
        }
    }
}
