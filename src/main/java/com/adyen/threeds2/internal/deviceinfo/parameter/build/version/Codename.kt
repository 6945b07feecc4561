package com.adyen.threeds2.internal.deviceinfo.parameter.build.version

import android.os.Build
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * The development codename, or "REL" for a release build, from Build.VERSION.CODENAME.
 */
class Codename : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult = DeviceParameterResult.Success.StringValue(Build.VERSION.CODENAME)
}
