/*
 * Singleton function object that returns Serial() on each call; unlike the other providers, it
 * needs no application.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Serial

internal object SerialProvider : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = Serial()
}
