/*
 * Provides NetworkPreference as a () -> DeviceParameter supplier that holds the Application it
 * needs for construction.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.NetworkPreference

internal class NetworkPreferenceFactory(private val application: Application) : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = networkPreference()

    /**
     * Each invoke builds a separate NetworkPreference; none is reused.
     */
    private fun networkPreference(): DeviceParameter {
        return NetworkPreference(application)
    }
}
