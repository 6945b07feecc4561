/*
 * Reads the MMS user-agent profile URL as a string parameter. It fails with NULL_OR_BLANK when
 * there is no telephony manager or the URL comes back null.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * The MMS user-agent profile URL from the telephony manager.
 */
internal class MmsUaProfUrl(application: Application) : TelephonyDeviceParameter(application) {
    override fun getDeviceParameterResult(): DeviceParameterResult =
        telephonyManager?.mmsUAProfUrl?.let { DeviceParameterResult.Success.StringValue(it) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
}
