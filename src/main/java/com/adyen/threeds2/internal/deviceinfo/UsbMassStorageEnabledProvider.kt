/*
 * Keeps the application and, only when invoked, passes it to UsbMassStorageEnabled to get a device
 * parameter; nothing is stored between calls.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.UsbMassStorageEnabled

internal class UsbMassStorageEnabledProvider(private val application: Application) : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = UsbMassStorageEnabled(application)
}
