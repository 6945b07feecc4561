/*
 * Stateless singleton that, as a () -> DeviceParameter, returns a newly constructed Platform
 * parameter on every call.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Platform

internal object PlatformValue : () -> DeviceParameter {
    override fun invoke(): DeviceParameter {
        return Platform()
    }
}
