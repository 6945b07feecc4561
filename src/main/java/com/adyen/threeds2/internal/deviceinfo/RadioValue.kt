/*
 * Stateless singleton function that returns a newly built Radio parameter whenever it is invoked.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Radio

internal object RadioValue : () -> DeviceParameter {
    override fun invoke(): DeviceParameter {
        return Radio()
    }
}
