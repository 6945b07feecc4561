/*
 * Reports `TelephonyManager.isWorldPhone` as a boolean device parameter. It checks in a fixed
 * order: SDK 23 or later, then READ_PHONE_STATE, then a telephony manager. A different failure
 * reason is returned at the first check that fails. The companion fills IDENTIFIER once at class
 * load with a char-stream decoder. That decoder mixes a seed string, a key string and the three
 * key fields set by `initKeys`, so those fields must be set before `decode` runs.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.graphics.Color
import android.os.Build
import atd.common.CharDecoderState
import atd.common.DecoderIndexes
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair
import kotlin.math.sign

internal class IsWorldPhone(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : TelephonyDeviceParameter(application, permissionChecker) {

    companion object {
        // Key material used by the identifier decoder
        private var intKey = 0
        private var charKey = '\u0000'
        private var longKey = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            // `Color.blue(0)` is the blue channel of colour 0, which is 0, so the third key char
            // is shifted by nothing.
            val blue = Color.blue(0)
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            // `sign` of the CPU time is -1, 0 or 1, so the mask is 59918, 59917 or 59916.
            val seedMask = (59917 - elapsedCpuTime.sign).toChar()
            IDENTIFIER = decode("", blue, "", "\u0000\u0000\u0000\u0000", seedMask).intern()
        }

        @JvmStatic
        fun initKeys() {
            intKey = 660874813
            charKey = '\udc87'
            longKey = 8434283792442861117L
        }

        private fun decode(seedText: String, shift: Int, encoded: String, keyText: String, seedMask: Char): String {
            // The seed and key texts are copied into fresh arrays, because the loop rewrites
            // entries in place.
            val keyChars = keyText.toCharArray()
            val encodedChars = encoded.toCharArray()
            val seedChars = seedText.toCharArray()
            val state = CharDecoderState()
            val working = CharArray(seedChars.size)
            val keys = CharArray(keyChars.size)
            System.arraycopy(seedChars, 0, working, 0, seedChars.size)
            System.arraycopy(keyChars, 0, keys, 0, keyChars.size)
            // The first seed char is masked and the third key char shifted, so the texts need at
            // least one and three chars.
            working[0] = (working[0].code xor seedMask.code).toChar()
            keys[2] = (keys[2].code + shift.toChar().code).toChar()
            val output = CharArray(encodedChars.size)
            state.index = 0
            while (state.index < encodedChars.size) {
                val keyIndex = DecoderIndexes.keyIndex(state)
                val slot = Supported32BitAbis.Companion.slotIndex(state)
                // `working` is read cyclically through `index % 4`. The mixed value left in
                // `state.result` then replaces the working char at `slot`, and the key char at
                // `slot` is updated as well.
                DeviceParameterResult.Success.StringsListValue.mixInto(state,
                        working[state.index % 4].code * 32718, keys[keyIndex])
                keys[slot] = JsonWebKeyPair.mixChar(working[slot].code * 32718, keys[keyIndex])
                working[slot] = state.result
                val current = working[slot]
                val position = state.index
                // Each key field is XORed with the same constant. `longKey` keeps all 64 bits,
                // `intKey` is cut to Int and `charKey` to Char. Because the final `toChar`
                // truncates, only the low 16 bits of the combined value reach the output.
                output[position] = ((current.code xor encodedChars[position].code).toLong()
                        xor (longKey xor 0x750c986c2764263dL)
                        xor (intKey.toLong() xor 0x750c986c2764263dL).toInt().toLong()
                        xor (charKey.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong())
                        .toInt().toChar()
                // The index moves on by exactly one, so each encoded char gives one output char.
                state.index = position + 1
            }
            return String(output)
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The SDK check comes first, so neither the permission check nor the manager is touched on
        // older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Only supported on SDK 23+
            return DeviceParameterResult.Failure(
                    DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
        // This check runs before the manager is fetched, so a missing permission is reported as
        // MISSING_PERMISSION and not as NULL_OR_BLANK.
        if (!isReadPhoneStatePermissionGranted()) {
            // #isWorldPhone requires the READ_PHONE_STATE permission
            return DeviceParameterResult.Failure(
                    DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }
        return getTelephonyManager()
                ?.run { DeviceParameterResult.Success.BooleanValue(isWorldPhone) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
}
