/*
 * Turns DtmfToneWhenDialing creation into a no-argument function returning DeviceParameter, using
 * the stored Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.DtmfToneWhenDialing

internal class DtmfToneWhenDialingSupplier(private val application: Application) : () -> DeviceParameter {
    override fun invoke() = parameter()

    /**
     * A separate instance is made per invoke; the supplier itself keeps no result.
     */
    private fun parameter(): DeviceParameter = DtmfToneWhenDialing(application)
}
