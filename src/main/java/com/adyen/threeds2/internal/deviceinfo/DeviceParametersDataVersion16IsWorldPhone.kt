/*
 * Exposes the IsWorldPhone parameter as a no-argument function, building it from the held
 * application only when invoked.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.IsWorldPhone

internal class DeviceParametersDataVersion16IsWorldPhone(
    private val application: Application,
) : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = isWorldPhone()

    /**
     * Returns a new IsWorldPhone on each call, typed as DeviceParameter.
     */
    private fun isWorldPhone(): DeviceParameter = IsWorldPhone(application)
}
