/*
 * Function-typed factory that holds the Application it is built with and hands it to each DTMF
 * tone type parameter it creates.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.DtmfToneTypeWhenDialing

/**
 * Creates the DTMF tone type when dialing parameter
 */
internal class DeviceParametersDataVersion16DtmfToneTypeProvider(
    private val application: Application
) : () -> DeviceParameter {
    /**
     * Makes a new DtmfToneTypeWhenDialing per call, reusing the stored application.
     */
    override fun invoke(): DeviceParameter = DtmfToneTypeWhenDialing(application)
}
