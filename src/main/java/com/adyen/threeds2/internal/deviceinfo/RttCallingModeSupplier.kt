/*
 * Wraps the Application in a no-argument function that yields an RttCallingMode parameter when
 * invoked.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.RttCallingMode

internal class RttCallingModeSupplier(private val application: Application):()-> DeviceParameter{

    /**
     * No result is kept between calls, so each call returns a fresh instance.
     */
    override fun invoke(): DeviceParameter = RttCallingMode(application)
}
