package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.version.SdkInt

internal class DataVersion16SdkIntLambda :
    Lambda<DeviceParameter>(0), () -> DeviceParameter {

    private fun parameter(): DeviceParameter = SdkInt()

    override fun invoke(): DeviceParameter {
        return parameter()
    }

    companion object {

        @JvmField
        val instance = DataVersion16SdkIntLambda()
    }
}
