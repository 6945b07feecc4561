/*
 * Wraps DeviceId creation in a no-argument function that returns a DeviceParameter.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.DeviceId

internal class DeviceIdFactory(private val application: Application) : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = deviceId()

    /**
     * Each call builds a new DeviceId from the held Application; nothing is cached.
     */
    private fun deviceId(): DeviceParameter {
        return DeviceId(application)
    }

}
