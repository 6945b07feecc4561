package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.common.DeviceModel

internal class DataVersion16DeviceModelLambda :
    Lambda<DeviceParameter>(0), () -> DeviceParameter {

    private fun parameter(): DeviceParameter = DeviceModel()

    /**
     * Each call creates a fresh DeviceModel, so nothing read from the device is reused across
     * invocations.
     */
    override fun invoke(): DeviceParameter {
        return parameter()
    }

    companion object {

        @JvmField
        val instance = DataVersion16DeviceModelLambda()
    }
}
