/*
 * Returns the brand as a Success string value as the build gives it; this class has no path to a
 * Failure result.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * The consumer-visible brand, from Build.BRAND.
 */
class Brand : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult = DeviceParameterResult.Success.StringValue(Build.BRAND)
}
