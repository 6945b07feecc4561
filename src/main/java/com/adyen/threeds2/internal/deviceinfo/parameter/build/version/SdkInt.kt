/*
 * Reports the platform's SDK level as an integer parameter, taken straight from the build
 * constants, so the result is always an IntValue success.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build.version

import android.os.Build
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * The SDK version of the platform, from Build.VERSION.SDK_INT.
 */
class SdkInt : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult = DeviceParameterResult.Success.IntValue(Build.VERSION.SDK_INT)
}
