/*
 * Reports whether the device can use SMS as a boolean parameter. It falls back to a NULL_OR_BLANK
 * failure when no telephony manager can be obtained.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * Whether the device can send and receive SMS.
 */
internal class IsSmsCapable(application: Application) : TelephonyDeviceParameter(application) {
    override fun getDeviceParameterResult(): DeviceParameterResult =
        telephonyManager?.let { DeviceParameterResult.Success.BooleanValue(it.isSmsCapable) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
}
