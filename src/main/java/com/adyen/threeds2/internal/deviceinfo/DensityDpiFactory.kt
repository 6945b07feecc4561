/*
 * Acts as a no-argument function that yields a DensityDpi device parameter, constructing a new
 * instance from the held Application on every invoke.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DensityDpi

internal class DensityDpiFactory(private val application: Application) : () -> DeviceParameter {
    override fun invoke(): DeviceParameter = DensityDpi(application)
}
