package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.FontScale

/**
 * Supplies the font scale parameter for version 1.6 of the device data.
 */
internal class DeviceParametersDataVersion16FontScale(
    private val app: Application
) : () -> DeviceParameter {

    /**
     * A new FontScale is created per call, always sharing the Application given at construction.
     */
    override fun invoke(): DeviceParameter = FontScale(app)
}
