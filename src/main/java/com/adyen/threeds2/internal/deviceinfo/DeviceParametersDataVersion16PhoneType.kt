package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.PhoneType

/**
 * Supplies the phone type parameter for version 1.6 of the device data.
 */
internal class DeviceParametersDataVersion16PhoneType(
    private val app: Application
) : () -> DeviceParameter {

    /**
     * Returns a newly built PhoneType each time, so callers wanting one instance must keep it.
     */
    override fun invoke(): DeviceParameter = PhoneType(app)
}
