/*
 * Supplies the SocManufacturer parameter; as a singleton object it needs no application and builds
 * a new parameter on each invoke.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.SocManufacturer

internal object DeviceParametersDataVersion16SocManufacturer : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = SocManufacturer()
}
