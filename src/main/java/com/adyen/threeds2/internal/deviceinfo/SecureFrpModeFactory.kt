/*
 * Wraps SecureFrpMode creation as a no-argument supplier of DeviceParameter, bound to the given
 * Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.SecureFrpMode

internal class SecureFrpModeFactory(private val application: Application) : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = secureFrpMode()

    /**
     * Each invoke returns a newly constructed SecureFrpMode.
     */
    private fun secureFrpMode(): DeviceParameter {
        return SecureFrpMode(application)
    }
}
