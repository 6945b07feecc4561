/*
 * Function-typed factory that stores an Application and supplies it to each SIM carrier identifier
 * name parameter created on demand.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName

/**
 * Creates the SIM carrier identifier name parameter
 */
internal class DeviceParametersDataVersion16SimCarrierIdNameProvider(
    private val application: Application
) : () -> DeviceParameter {
    /**
     * Each call constructs a separate SimCarrierIdName from the same application.
     */
    override fun invoke(): DeviceParameter = SimCarrierIdName(application)
}
