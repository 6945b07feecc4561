/*
 * Wraps the Application in a no-argument function that yields an AirplaneModeRadios device
 * parameter when invoked.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AirplaneModeRadios

private class AirplaneModeRadiosProvider(private val application: Application) : () -> DeviceParameter {
    /**
     * Each call builds a fresh instance; nothing is cached between calls.
     */
    override fun invoke(): DeviceParameter = AirplaneModeRadios(application)
}
