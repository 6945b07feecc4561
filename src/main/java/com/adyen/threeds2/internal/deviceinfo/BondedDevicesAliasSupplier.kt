/*
 * Wraps BondedDevicesAlias construction in a no-argument function that yields a DeviceParameter
 * from the held Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.BondedDevicesAlias

internal class BondedDevicesAliasSupplier(private val application: Application) : () -> DeviceParameter {
    override fun invoke() = parameter()

    /**
     * Each call constructs a fresh BondedDevicesAlias, so two invocations never share one object.
     */
    private fun parameter(): DeviceParameter = BondedDevicesAlias(application)
}
