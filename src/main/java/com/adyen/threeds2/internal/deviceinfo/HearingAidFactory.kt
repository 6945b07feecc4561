/*
 * Exposes IsHearingAidCompatibilitySupported through a no-argument function that yields a
 * DeviceParameter.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.IsHearingAidCompatibilitySupported

internal class HearingAidFactory(private val application: Application) : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = hearingAid()

    /**
     * Returns a fresh instance on each invoke, built from the Application.
     */
    private fun hearingAid(): DeviceParameter {
        return IsHearingAidCompatibilitySupported(application)
    }
}
