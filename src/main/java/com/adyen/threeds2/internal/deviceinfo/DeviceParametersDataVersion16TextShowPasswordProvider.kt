/*
 * Function-typed factory that retains an Application and passes it into each show password setting
 * parameter it builds.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextShowPassword

/**
 * Creates the show password setting parameter
 */
internal class DeviceParametersDataVersion16TextShowPasswordProvider(
    private val application: Application
) : () -> DeviceParameter {
    /**
     * Returns a new TextShowPassword every time it is invoked.
     */
    override fun invoke(): DeviceParameter = TextShowPassword(application)
}
