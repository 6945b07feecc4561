/*
 * Supplies a DeviceParameter on demand: each call builds a fresh GetAvailableLocales from the
 * Application stored at construction.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.locale.GetAvailableLocales

internal class AvailableLocalesValue(private val application: Application) : () -> DeviceParameter {

    /**
     * Nothing is cached; every call returns a new instance.
     */
    override fun invoke(): DeviceParameter {
        return GetAvailableLocales(application)
    }
}
