/*
 * Turns the stored Application into an Is5GhzBandSupported device parameter each time this
 * function object is called.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is5GhzBandSupported

private class Is5GhzBandSupportedProvider(private val application: Application) : () -> DeviceParameter {
    /**
     * Construction is deferred to invoke, so no parameter exists until called.
     */
    override fun invoke(): DeviceParameter = Is5GhzBandSupported(application)
}
