/*
 * Reads the telephony device id as a string parameter once a permission check has passed. It fails
 * with MISSING_PERMISSION when phone-state access is not granted, and with NULL_OR_BLANK when
 * there is no telephony manager or it gives a null id.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * The device id (IMEI or MEID) from the telephony manager; it needs READ_PHONE_STATE.
 */
internal class DeviceId(application: Application) : TelephonyDeviceParameter(application) {
    /**
     * Lint's permission warning is silenced here because the permission is checked by hand just
     * below.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    override fun getDeviceParameterResult(): DeviceParameterResult {
        if (!isReadPhoneStatePermissionGranted) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }
        return telephonyManager?.deviceId?.let { DeviceParameterResult.Success.StringValue(it) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
}
