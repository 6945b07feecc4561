/*
 * Reports whether the device is roaming as a boolean parameter. When no telephony manager is
 * available there is nothing to ask, so it fails with NULL_OR_BLANK instead.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * Whether the device is roaming on the current network.
 */
internal class IsNetworkRoaming(application: Application) : TelephonyDeviceParameter(application) {
    override fun getDeviceParameterResult(): DeviceParameterResult =
        telephonyManager?.let { DeviceParameterResult.Success.BooleanValue(it.isNetworkRoaming) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
}
