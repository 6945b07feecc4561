/*
 * Supplies an Is6GhzBandSupported device parameter on demand, as a no-argument function that
 * yields a DeviceParameter.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported

/** Provides [Is6GhzBandSupported] device parameter. */
internal class Is6GhzBandSupportedParameterProvider(
    private val application: Application
) : () -> DeviceParameter {

    /**
     * Builds a new instance on every call from the Application given at construction.
     */
    override fun invoke(): DeviceParameter {
        return Is6GhzBandSupported(application)
    }
}
