/*
 * A singleton function that creates a User parameter without any Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.User

internal object UserSupplier : () -> DeviceParameter {
    override fun invoke() = parameter()

    /**
     * Constructed anew per call.
     */
    private fun parameter(): DeviceParameter = User()
}
