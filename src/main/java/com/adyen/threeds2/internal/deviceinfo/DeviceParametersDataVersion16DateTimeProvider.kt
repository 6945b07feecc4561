/*
 * Stateless singleton factory, usable as a plain function value, that yields the device date/time
 * parameter.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.common.DateTime

/**
 * Creates the device's date/time parameter
 */
internal object DeviceParametersDataVersion16DateTimeProvider : () -> DeviceParameter {
    /**
     * Each call creates a fresh DateTime, so successive calls never share an instance.
     */
    override fun invoke(): DeviceParameter = DateTime()
}
