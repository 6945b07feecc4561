/*
 * Exposes the notification-sound device parameter as a zero-argument function, so callers can
 * invoke the provider like a lambda.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.NotificationSound

internal class NotificationSoundProvider(
    private val application: Application
) : () -> DeviceParameter {
    /**
     * Getter without a backing field, so each invoke builds a new instance.
     */
    private val parameter: DeviceParameter
        get() = NotificationSound(application)

    override fun invoke(): DeviceParameter {
        return parameter
    }
}
