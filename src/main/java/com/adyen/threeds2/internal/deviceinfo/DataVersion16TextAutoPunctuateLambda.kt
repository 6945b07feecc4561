package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoPunctuate

internal class DataVersion16TextAutoPunctuateLambda(private val application: Application) :
    Lambda<DeviceParameter>(0), () -> DeviceParameter {

    private fun parameter(): DeviceParameter = TextAutoPunctuate(application)

    /**
     * Passes the captured Application on each call; every invocation builds a new
     * TextAutoPunctuate parameter object.
     */
    override fun invoke(): DeviceParameter {
        return parameter()
    }
}
