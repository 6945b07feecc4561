/*
 * Acts as a no-argument function that produces a Density device parameter from the held
 * Application, with invoke delegating to get on each call.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.Density
import kotlin.jvm.internal.Lambda

private class DensityProvider(private val application: Application) : Lambda<DeviceParameter>(0), () -> DeviceParameter {

    private fun get(): DeviceParameter = Density(application)

    override fun invoke(): DeviceParameter = get()
}
