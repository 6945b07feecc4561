package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.PasspointProviderFriendlyName

/**
 * Supplies the Passpoint provider friendly name parameter for version 1.6 of the device data.
 */
internal class DeviceParametersDataVersion16PasspointProviderFriendlyName(
    private val app: Application
) : () -> DeviceParameter {

    /**
     * Each call constructs a fresh PasspointProviderFriendlyName; this supplier keeps no instance
     * between calls.
     */
    override fun invoke(): DeviceParameter = PasspointProviderFriendlyName(app)
}
