/*
 * Function-typed factory that keeps the Application given at construction and passes it to every
 * location mode parameter it produces.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.LocationMode

/**
 * Creates the location mode parameter
 */
internal class DeviceParametersDataVersion16LocationModeProvider(private val application: Application) :
    () -> DeviceParameter {

    /**
     * A new LocationMode is built on each invocation.
     */
    override fun invoke(): DeviceParameter = LocationMode(application)
}
