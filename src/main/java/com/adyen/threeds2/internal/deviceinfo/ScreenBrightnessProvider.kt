/*
 * Exposes the screen-brightness device parameter as a zero-argument function, so callers can
 * invoke the provider like a lambda.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ScreenBrightness

internal class ScreenBrightnessProvider(
    private val application: Application
) : () -> DeviceParameter {
    /**
     * Getter without a backing field, so each invoke builds a new instance.
     */
    private val brightnessParameter: DeviceParameter
        get() = ScreenBrightness(application)

    override fun invoke(): DeviceParameter {
        return brightnessParameter
    }
}
