/*
 * Defers creating a ScaledDensity device parameter until this function is invoked, supplying the
 * held Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.ScaledDensity

private class ScaledDensityProvider(private val application: Application) : () -> DeviceParameter {
    /**
     * Returns a separate instance per call; earlier results are not reused.
     */
    override fun invoke(): DeviceParameter = ScaledDensity(application)
}
