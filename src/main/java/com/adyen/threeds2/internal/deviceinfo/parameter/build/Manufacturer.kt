/*
 * Returns the manufacturer as a Success string value, unchanged from the build; this class never
 * yields a Failure with a reason code.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * The manufacturer of the product, from Build.MANUFACTURER.
 */
class Manufacturer : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult = DeviceParameterResult.Success.StringValue(Build.MANUFACTURER)
}
