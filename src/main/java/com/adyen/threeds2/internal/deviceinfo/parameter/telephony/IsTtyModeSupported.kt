/*
 * Reports TTY mode support as a boolean parameter. When the telephony manager lookup yields null,
 * it fails with NULL_OR_BLANK rather than guessing a value.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * Whether the device supports TTY mode.
 */
internal class IsTtyModeSupported(application: Application) : TelephonyDeviceParameter(application) {
    override fun getDeviceParameterResult(): DeviceParameterResult =
        telephonyManager?.let { DeviceParameterResult.Success.BooleanValue(it.isTtyModeSupported) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
}
