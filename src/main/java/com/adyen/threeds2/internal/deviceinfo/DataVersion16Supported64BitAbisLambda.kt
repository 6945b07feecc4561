package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported64BitAbis

internal class DataVersion16Supported64BitAbisLambda :
    Lambda<DeviceParameter>(0), () -> DeviceParameter {

    private fun parameter(): DeviceParameter = Supported64BitAbis()

    override fun invoke(): DeviceParameter {
        return parameter()
    }

    companion object {

        /**
         * The lambda captures nothing, which is why a single shared instance is enough for every
         * caller.
         */
        @JvmField
        val instance = DataVersion16Supported64BitAbisLambda()
    }
}
