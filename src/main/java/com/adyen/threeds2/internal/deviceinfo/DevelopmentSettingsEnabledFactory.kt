/*
 * Acts as a () -> DeviceParameter supplier that creates a DevelopmentSettingsEnabled parameter
 * bound to the given Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.DevelopmentSettingsEnabled

internal class DevelopmentSettingsEnabledFactory(
    private val application: Application
) : () -> DeviceParameter {
    /**
     * Delegates to createParameter, so each call yields a separate instance rather than a shared
     * one.
     */
    override fun invoke(): DeviceParameter = createParameter()

    private fun createParameter(): DeviceParameter =
        DevelopmentSettingsEnabled(application)
}
