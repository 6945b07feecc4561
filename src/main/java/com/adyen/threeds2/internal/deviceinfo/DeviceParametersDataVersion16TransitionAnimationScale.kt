/*
 * Exposes the TransitionAnimationScale parameter as a no-argument function, so it is built from
 * the held application only when a caller invokes it.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.TransitionAnimationScale

internal class DeviceParametersDataVersion16TransitionAnimationScale(
    private val application: Application,
) : () -> DeviceParameter {

    /**
     * Nothing is cached; each call constructs a separate parameter.
     */
    override fun invoke(): DeviceParameter = transitionAnimationScale()

    private fun transitionAnimationScale() = TransitionAnimationScale(application)
}
