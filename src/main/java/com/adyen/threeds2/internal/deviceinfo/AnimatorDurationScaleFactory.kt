/*
 * Exposes a zero-argument function that builds an AnimatorDurationScale device parameter from the
 * stored Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AnimatorDurationScale

internal class AnimatorDurationScaleFactory(
    private val application: Application
) : () -> DeviceParameter {
    /**
     * Every invocation constructs a new parameter, and no instance is cached between calls.
     */
    override fun invoke(): DeviceParameter = createParameter()

    private fun createParameter(): DeviceParameter =
        AnimatorDurationScale(application)
}
