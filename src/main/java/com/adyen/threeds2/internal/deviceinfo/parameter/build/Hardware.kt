/*
 * Wraps the hardware name in a Success string value; a blank or missing value still comes back as
 * Success here.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * The name of the hardware, from Build.HARDWARE.
 */
class Hardware : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult = DeviceParameterResult.Success.StringValue(Build.HARDWARE)
}
