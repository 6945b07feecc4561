package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn

/**
 * Supplies the vibrate-on setting parameter for version 1.6 of the device data.
 */
internal class DeviceParametersDataVersion16VibrateOn(
    private val app: Application
) : () -> DeviceParameter {

    /**
     * Each call wraps the stored Application in a new VibrateOn, so no two calls share an object.
     */
    override fun invoke(): DeviceParameter = VibrateOn(app)
}
