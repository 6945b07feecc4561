/*
 * Reports the bootloader version as a Success string value; no Failure reason is produced here,
 * even for an empty value.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * The system bootloader version, from Build.BOOTLOADER.
 */
class Bootloader : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult = DeviceParameterResult.Success.StringValue(Build.BOOTLOADER)
}
