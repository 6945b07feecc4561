/*
 * Packages the Application as a function returning a WifiNetworksAvailableNotificationOn device
 * parameter each time it is called.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.WifiNetworksAvailableNotificationOn

private class WifiNetworksAvailableNotificationOnProvider(private val application: Application) : () -> DeviceParameter {
    /**
     * Builds a fresh parameter per invocation, so repeated calls yield distinct objects.
     */
    override fun invoke(): DeviceParameter = WifiNetworksAvailableNotificationOn(application)
}
