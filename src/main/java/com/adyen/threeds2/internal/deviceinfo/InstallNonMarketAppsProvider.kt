/*
 * Holds the application and passes it to InstallNonMarketApps only when invoked, so nothing is
 * read at construction and nothing is cached between calls.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.InstallNonMarketApps

internal class InstallNonMarketAppsProvider(private val application: Application) : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = InstallNonMarketApps(application)
}
