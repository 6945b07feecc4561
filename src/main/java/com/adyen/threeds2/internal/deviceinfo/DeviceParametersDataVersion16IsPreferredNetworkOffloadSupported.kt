/*
 * Defers building the IsPreferredNetworkOffloadSupported parameter until invoke, exposing it as a
 * no-argument function that yields a DeviceParameter.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsPreferredNetworkOffloadSupported

internal class DeviceParametersDataVersion16IsPreferredNetworkOffloadSupported(
    private val application: Application,
) : () -> DeviceParameter {

    /**
     * Each call delegates to the private builder and yields a new instance.
     */
    override fun invoke(): DeviceParameter = isPreferredNetworkOffloadSupported()

    private fun isPreferredNetworkOffloadSupported() = IsPreferredNetworkOffloadSupported(application)
}
