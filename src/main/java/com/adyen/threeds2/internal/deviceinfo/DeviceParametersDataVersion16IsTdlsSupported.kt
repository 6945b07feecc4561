package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsTdlsSupported

/**
 * Supplies the TDLS support parameter for version 1.6 of the device data.
 */
internal class DeviceParametersDataVersion16IsTdlsSupported(
    private val app: Application
) : () -> DeviceParameter {

    /**
     * Builds a new IsTdlsSupported on every call from the held Application; nothing is cached.
     */
    override fun invoke(): DeviceParameter = IsTdlsSupported(app)
}
