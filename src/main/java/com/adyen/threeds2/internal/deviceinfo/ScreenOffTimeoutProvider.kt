/*
 * Lets callers obtain a ScreenOffTimeout device parameter by invoking a no-argument function,
 * which keeps the Application that the parameter is built from.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ScreenOffTimeout
import kotlin.jvm.internal.Lambda

private class ScreenOffTimeoutProvider(private val application: Application) : Lambda<DeviceParameter>(0), () -> DeviceParameter {

    private fun get(): DeviceParameter = ScreenOffTimeout(application)

    override fun invoke(): DeviceParameter = get()
}
