/*
 * A singleton supplier of a Type parameter; unlike the other factories, it needs no Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Type

internal object TypeFactory : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = type()

    /**
     * Builds a new Type on each call.
     */
    private fun type(): DeviceParameter = Type()
}
