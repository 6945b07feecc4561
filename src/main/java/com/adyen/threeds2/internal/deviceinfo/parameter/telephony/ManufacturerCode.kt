/*
 * Reads the telephony manufacturer code as a string parameter. Below API level Q it fails with
 * UNSUPPORTED_OR_DEPRECATED without touching the telephony manager. Otherwise a missing manager or
 * a null code fails with NULL_OR_BLANK.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.os.Build
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * The manufacturer code of the device from the telephony manager; Android 10 and later.
 */
internal class ManufacturerCode(application: Application) : TelephonyDeviceParameter(application) {
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // For example, with SDK_INT 28 (Q is 29) this returns the unsupported failure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
        return telephonyManager?.manufacturerCode?.let { DeviceParameterResult.Success.StringValue(it) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
}
