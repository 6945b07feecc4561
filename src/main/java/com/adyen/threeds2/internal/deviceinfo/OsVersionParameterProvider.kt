/*
 * Supplies an OsVersion device parameter as a stateless singleton function; unlike the other
 * providers, it needs no Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsVersion

/** Provides [OsVersion] device parameter. */
internal object OsVersionParameterProvider : () -> DeviceParameter {

    /**
     * Returns a new OsVersion on every call.
     */
    override fun invoke(): DeviceParameter {
        return OsVersion()
    }
}
