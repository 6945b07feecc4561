/*
 * Lets callers obtain a StayOnWhilePluggedIn device parameter lazily by invoking this function
 * with no arguments.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.StayOnWhilePluggedIn

private class StayOnWhilePluggedInProvider(private val application: Application) : () -> DeviceParameter {
    /**
     * The Application passed at construction is handed over unchanged on every call.
     */
    override fun invoke(): DeviceParameter = StayOnWhilePluggedIn(application)
}
