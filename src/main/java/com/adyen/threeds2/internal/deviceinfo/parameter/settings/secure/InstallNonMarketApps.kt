/*
 * Reports whether installing non-market apps is allowed. Below Android O it reads a setting and
 * parses it as a boolean. From O on it checks a permission and asks the injected package manager.
 * The setting name, the permission name and IDENTIFIER are built at run time by the companion's
 * decode. decode depends on decodeKey, so initDecodeKey must run before any decode call, and the
 * companion init does this before it computes IDENTIFIER.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.os.Build
import android.view.View
import android.widget.ExpandableListView

import conversion.BooleanResults
import decoding.support.OffsetDecodeState

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.advanceOffsetState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings

/**
 * Indicates whether installation of non-market apps is allowed
 */
class InstallNonMarketApps(
    application: Application,
    private val packageManager: PackageManager = DefaultPackageManager(application),
    private val settings: Settings = SecureSettings(application),
    private val permissionChecker: PermissionChecker = PermissionRequestedChecker(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below O the value comes from the settings source. A null value and one that
            // toBooleanOrNull cannot parse both end in the NULL_OR_BLANK failure below.
            val value = settings.get(decode("", View.resolveSizeAndState(0, 0, 0)).intern())
            if (value != null) {
                resultTicks = (resultTurns + 109) % 128
                val enabled = value.toBooleanOrNull()
                if (enabled != null) {
                    return BooleanResults.toResult(enabled)
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
        // From O on the answer needs a granted permission. Without it the result is
        // MISSING_PERMISSION, and the package manager is never asked.
        if (permissionChecker.checkPermission(decode("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
            resultTicks = (resultTurns + 7) % 128
            return DeviceParameterResult.Success.BooleanValue(packageManager.canRequestPackageInstalls())
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
    }

    companion object {
        private var decodeTicks = 0
        private var decodeTurns = 1
        private var resultTicks = 1
        private var decodeKey = 0L

        @JvmField
        val IDENTIFIER: String

        private var resultTurns = 0

        init {
            // This must come first, because decode reads decodeKey, which holds its default until
            // this runs.
            initDecodeKey()
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // Maps the sign of the packed position to -1, 0 or 1 and adds one, giving a decode
            // length of 0, 1 or 2.
            val length = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1
            IDENTIFIER = decode("", length).intern()
            resultTurns = (resultTicks + 115) % 128
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = -6281555426986965753L
        }

        // Decodes an obfuscated string; the four leading chars of the prepared buffer are not part of the result.
        private fun decode(encoded: String, length: Int): String {
            decodeTicks = (decodeTurns + 107) % 128
            val state = OffsetDecodeState()
            // prepareChars builds the working buffer from the derived key, the encoded chars and
            // the requested length. Its first four slots then act as a repeating key for every
            // later slot.
            val chars = OffsetDecodeState.prepareChars(decodeKey xor 0x1e22cd2f140bc253L, encoded.toCharArray(), length)
            state.index = 4
            while (state.index < chars.size) {
                val index = state.index
                val offset = index - 4
                state.offset = offset
                // Each slot is XORed with key slot index % 4 before decodeChar, which also gets
                // the slot's position in the output. For example, index 9 uses key slot 1 and
                // offset 5.
                chars[index] = ChallengeResult.Cancelled.decodeChar(chars[index].code xor chars[index % 4].code, offset, decodeKey)
                // advanceOffsetState moves state.index forward, and the loop can only end through
                // it.
                advanceOffsetState(state, state)
                decodeTurns = (decodeTicks + 35) % 128
            }
            // A buffer shorter than four chars makes this constructor throw, because the count
            // would be negative.
            return String(chars, 4, chars.size - 4)
        }
    }
}
