package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId

/**
 * Supplies the SDK transaction id parameter for version 1.6 of the device data.
 */
internal class DeviceParametersDataVersion16SdkTransId : () -> DeviceParameter {

    /**
     * Needs no Application, unlike its siblings; each call returns a newly constructed SdkTransId.
     */
    override fun invoke(): DeviceParameter = SdkTransId()
}
