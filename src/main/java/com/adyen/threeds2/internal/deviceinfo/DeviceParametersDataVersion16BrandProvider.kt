/*
 * Stateless singleton factory, usable as a plain function value, that yields the device brand
 * parameter.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Brand

/**
 * Creates the device brand parameter
 */
internal object DeviceParametersDataVersion16BrandProvider : () -> DeviceParameter {
    /**
     * Builds a new Brand on each call.
     */
    override fun invoke(): DeviceParameter = Brand()
}
