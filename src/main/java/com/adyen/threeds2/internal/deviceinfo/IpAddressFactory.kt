/*
 * Turns IpAddress construction into a () -> DeviceParameter supplier bound to one Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.common.IpAddress

internal class IpAddressFactory(private val application: Application) : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = ipAddress()

    /**
     * Nothing is cached, so every invoke creates a new IpAddress.
     */
    private fun ipAddress(): DeviceParameter {
        return IpAddress(application)
    }
}
