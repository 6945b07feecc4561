/*
 * Exposes ApplyRampingRinger creation as a no-argument function returning DeviceParameter, keeping
 * the Application it needs.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.ApplyRampingRinger

internal class ApplyRampingRingerSupplier(private val application: Application) : () -> DeviceParameter {
    override fun invoke() = parameter()

    /**
     * Builds a new instance on every invoke; nothing is cached between calls.
     */
    private fun parameter(): DeviceParameter = ApplyRampingRinger(application)
}
