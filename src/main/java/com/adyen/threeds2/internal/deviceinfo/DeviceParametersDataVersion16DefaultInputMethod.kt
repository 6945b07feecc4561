package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.DefaultInputMethod

/**
 * Supplies the default input method parameter for version 1.6 of the device data.
 */
internal class DeviceParametersDataVersion16DefaultInputMethod(
    private val app: Application
) : () -> DeviceParameter {

    /**
     * Constructs DefaultInputMethod afresh per call; the Application is the only state held here.
     */
    override fun invoke(): DeviceParameter = DefaultInputMethod(app)
}
