/*
 * Yields a new Hardware device parameter on each invoke and needs no Application or other
 * constructor input.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Hardware

internal class HardwareFactory : () -> DeviceParameter {
    override fun invoke() = Hardware()
}
