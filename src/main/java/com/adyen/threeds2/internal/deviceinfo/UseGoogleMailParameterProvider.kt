/*
 * Supplies a UseGoogleMail device parameter on demand, as a no-argument function that yields a
 * DeviceParameter.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.UseGoogleMail

/** Provides [UseGoogleMail] device parameter. */
internal class UseGoogleMailParameterProvider(
    private val application: Application
) : () -> DeviceParameter {

    /**
     * Creates a fresh instance per call from the held Application, so no parameter object is
     * shared.
     */
    override fun invoke(): DeviceParameter {
        return UseGoogleMail(application)
    }
}
