/*
 * Produces a GetSystemAvailableFeatures device parameter from the held Application each time the
 * factory is invoked as a function.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetSystemAvailableFeatures

internal class GetSystemAvailableFeaturesFactory(
    private val application: Application
) : () -> DeviceParameter {
    /**
     * A fresh object is created on every call, so callers get an independent parameter each time.
     */
    override fun invoke(): DeviceParameter = createParameter()

    private fun createParameter(): DeviceParameter =
        GetSystemAvailableFeatures(application)
}
