package com.adyen.threeds2.internal.deviceinfo.parameter.build.version

import android.os.Build
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * The developer preview revision of a prerelease SDK (0 on a release), from Build.VERSION.PREVIEW_SDK_INT.
 */
class PreviewSdkInt : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult = DeviceParameterResult.Success.IntValue(Build.VERSION.PREVIEW_SDK_INT)
}
