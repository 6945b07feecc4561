/*
 * Exposes the PhoneCount parameter as a no-argument function, so it is constructed from the
 * application only on invoke.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.PhoneCount

internal class DeviceParametersDataVersion16PhoneCount(
    private val application: Application,
) : () -> DeviceParameter {

    /**
     * Every call builds a new PhoneCount.
     */
    override fun invoke(): DeviceParameter = phoneCount()

    private fun phoneCount() = PhoneCount(application)
}
