package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Display
import kotlin.jvm.internal.Lambda
/** Provider for parameter [Display]. */
internal class DisplayProvider : Lambda<DeviceParameter>(0), Function0<DeviceParameter> {
    /**
     * Needs no context, so a fresh Display is built on each call with no stored state.
     */
    override fun invoke(): DeviceParameter = Display()
}
