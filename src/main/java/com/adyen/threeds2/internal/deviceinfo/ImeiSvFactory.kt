/*
 * Acts as a no-argument function that yields an ImeiSv device parameter, building a new one from
 * the held Application on each invoke.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.ImeiSv

internal class ImeiSvFactory(private val application: Application) : () -> DeviceParameter {
    override fun invoke(): DeviceParameter = ImeiSv(application)
}
