/*
 * Supplies an AccessibilityDisplayInversionEnabled device parameter on demand, built from the
 * stored Application, so callers can use it as a plain zero-argument function.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.AccessibilityDisplayInversionEnabled

internal class DeviceParametersDataVersion16DisplayInversionFactory(private val application: Application) : () -> DeviceParameter<*> {

    override fun invoke(): DeviceParameter<*> {

        // Each call constructs a new instance; nothing is cached between calls.
        return AccessibilityDisplayInversionEnabled(application)
    }
}
