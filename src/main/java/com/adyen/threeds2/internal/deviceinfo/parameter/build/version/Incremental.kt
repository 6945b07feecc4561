/*
 * Reports the platform's incremental build value as a string parameter; the read cannot fail, so
 * the result is always a StringValue success.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build.version

import android.os.Build
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * The internal build value, from Build.VERSION.INCREMENTAL.
 */
class Incremental : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult = DeviceParameterResult.Success.StringValue(Build.VERSION.INCREMENTAL)
}
