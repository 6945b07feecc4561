/*
 * Function object that defers building an EnabledAccessibilityServices parameter until it is
 * invoked, passing along the Application given at construction.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledAccessibilityServices

internal class EnabledAccessibilityServicesValue(
    private val application: Application
) : () -> DeviceParameter {

    /**
     * Each invocation creates a separate instance.
     */
    override fun invoke(): DeviceParameter {
        return EnabledAccessibilityServices(application)
    }
}
