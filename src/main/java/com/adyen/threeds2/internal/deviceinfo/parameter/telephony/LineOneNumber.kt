/*
 * Reads the device's line-one phone number as a string device parameter, using a different API
 * depending on the SDK. Below 33 it reads `TelephonyManager.line1Number` when a phone permission
 * or carrier privileges allow it. From 33 on it asks `SubscriptionManager.getPhoneNumber` for the
 * number of the telephony manager's subscription. The companion's `decode` builds both IDENTIFIER
 * and the subscription service name from a slice of `table`. It uses `seed` and a key char, so
 * `initKeys` must run before either string is built.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewConfiguration
import atd.common.CounterState
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName

internal class LineOneNumber(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : TelephonyDeviceParameter(application, permissionChecker) {

    companion object {
        // Key material used by the string decoder
        private var seed = 0L
        /**
         * `decode` forces this with `!!` and reads entries from `offset` to `offset + length - 1`,
         * so that slice must exist.
         */
        private var table: CharArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            IDENTIFIER = decode((ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    3 - android.os.Process.getGidForName(""),
                    30 - View.resolveSize(0, 0)).intern()
        }

        @JvmStatic
        fun initKeys() {
            seed = 6252165622246742699L
            table = charArrayOf()
        }

        /**
         * The lint warnings are suppressed here because `getDeviceParameterResult` checks
         * permissions or carrier privileges before calling this.
         */
        @SuppressLint("MissingPermission", "HardwareIds")
        private fun readLine1Number(telephonyManager: TelephonyManager): String? =
            telephonyManager.line1Number

        private fun getSubscriptionManager(application: Application): SubscriptionManager? {
            // The service name is decoded again on every call, not cached.
            val serviceName = decode((View.getDefaultSize(0, 0) + 53324).toChar(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 30,
                    ViewConfiguration.getPressedStateDuration() shr 16)
            // The safe cast gives null when the service is missing or of another type, and the
            // caller reports that as NULL_OR_BLANK.
            return application.getSystemService(serviceName.intern()) as? SubscriptionManager
        }

        private fun decode(key: Char, length: Int, offset: Int): String {
            val counter = CounterState()
            // The first pass stores full Long results from `decodeChar`, one per position.
            // Narrowing to chars is left to the second pass.
            val decoded = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                decoded[position] = GetInstallerPackageName.Companion.decodeChar(
                        NoEntryChallengeInput.unpack(table!![offset + position]),
                        counter.index, seed, key)
                CancelledChallengeInput.advance(counter, counter)
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                // `toInt().toChar()` keeps only the low 16 bits. For example, 0x10041 becomes char
                // 0x0041.
                chars[position] = decoded[position].toInt().toChar()
                CancelledChallengeInput.advance(counter, counter)
            }
            return String(chars)
        }
    }

    /**
     * The application context.
     */
    private val appContext: Application = application

    @SuppressLint("MissingPermission")
    private fun subscriptionPhoneNumber(subscriptionManager: SubscriptionManager): String? {
        // Without a telephony manager there is no subscription id to ask about, so null is
        // returned.
        val telephonyManager = getTelephonyManager() ?: return null
        return subscriptionManager.getPhoneNumber(telephonyManager.subscriptionId)
    }

    /**
     * Whether the permissions needed to read the line 1 number below SDK 33 are granted.
     */
    private fun hasPhoneNumberPermission(): Boolean {
        return  when {
            // READ_PHONE_STATE counts only up to SDK 29. On later versions only READ_SMS or
            // READ_PHONE_NUMBERS grants access.
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && isReadPhoneStatePermissionGranted() -> {
                true
            }
            isReadSmsPermissionGranted() -> {
                true
            }
            else -> isReadPhoneNumbersPermissionGranted()
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Carrier privileges are accepted here in place of the permissions.
            if (hasPhoneNumberPermission() || appHasCarrierPrivileges()) {
                // A null manager or a null number gives NULL_OR_BLANK. An empty number is still
                // returned as a success in this branch.
                return getTelephonyManager()?.run { readLine1Number(this) }?.let {
                    DeviceParameterResult.Success.StringValue(it)
                } ?: DeviceParameterResult.Failure(
                        DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            } else {
                return DeviceParameterResult.Failure(
                        DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            }
        } else {
            // From SDK 33, any one of the privileged phone state permission, READ_PHONE_NUMBERS or
            // carrier privileges is enough.
            if (!isReadPrivilegedPhoneStatePermissionGranted()
                    && !isReadPhoneNumbersPermissionGranted()
                    && !appHasCarrierPrivileges()) {
                return DeviceParameterResult.Failure(
                        DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            } else {
                // A null subscription manager, a null number or an empty number all end in
                // NULL_OR_BLANK.
                return getSubscriptionManager(appContext)?.run {
                    subscriptionPhoneNumber(this)?.takeIf { it.isNotEmpty() }
                            ?.let {
                                DeviceParameterResult.Success.StringValue(
                                        it)
                            }
                } ?: DeviceParameterResult.Failure(
                        DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            }
        }
    }
}
