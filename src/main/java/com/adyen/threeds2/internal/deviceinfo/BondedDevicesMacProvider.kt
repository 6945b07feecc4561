/*
 * Holds the Application so that a later call can build a BondedDevicesMac device parameter from
 * it.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.BondedDevicesMac

private class BondedDevicesMacProvider(private val application: Application) : () -> DeviceParameter {
    /**
     * A new object is made on every invocation rather than at construction.
     */
    override fun invoke(): DeviceParameter = BondedDevicesMac(application)
}
