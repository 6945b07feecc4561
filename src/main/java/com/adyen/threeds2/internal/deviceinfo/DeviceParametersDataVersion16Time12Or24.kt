/*
 * Exposes the Time12Or24 parameter as a no-argument function, constructed from the held
 * application only when invoked.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.Time12Or24

internal class DeviceParametersDataVersion16Time12Or24(
    private val application: Application,
) : () -> DeviceParameter {

    /**
     * Each call builds a new instance.
     */
    override fun invoke(): DeviceParameter = time12Or24()

    private fun time12Or24() = Time12Or24(application)
}
