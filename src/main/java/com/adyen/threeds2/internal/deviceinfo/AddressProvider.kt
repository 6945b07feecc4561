/*
 * Wraps Address creation in a no-argument function that returns a DeviceParameter, holding the
 * Application that each new Address is built from.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.Address
import kotlin.jvm.internal.Lambda

private class AddressProvider(private val application: Application) : Lambda<DeviceParameter>(0), () -> DeviceParameter {

    private fun get(): DeviceParameter = Address(application)

    /**
     * Delegates to get, so every call yields a fresh Address rather than a cached one.
     */
    override fun invoke(): DeviceParameter = get()
}
