/*
 * Provides DeviceName parameters through the function type, so callers can simply invoke it
 * without knowing the concrete class.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.common.DeviceName

internal class DeviceNameSupplier(private val application: Application) : () -> DeviceParameter {

     override fun invoke(): DeviceParameter = DeviceName(application)
}
