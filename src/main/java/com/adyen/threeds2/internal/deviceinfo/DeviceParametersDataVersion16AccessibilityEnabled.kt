/*
 * Wraps AccessibilityEnabled construction in a no-argument function, so the parameter is built
 * only when invoked.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.AccessibilityEnabled

internal class DeviceParametersDataVersion16AccessibilityEnabled(
    private val application: Application,
) : () -> DeviceParameter {

    /**
     * Every call returns a new instance built from the same application.
     */
    override fun invoke(): DeviceParameter = accessibilityEnabled()

    private fun accessibilityEnabled() = AccessibilityEnabled(application)
}
