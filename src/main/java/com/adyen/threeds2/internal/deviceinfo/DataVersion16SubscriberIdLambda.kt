package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SubscriberId

/**
 * Captures the Application, so it is built per caller rather than exposed as one shared instance.
 */
internal class DataVersion16SubscriberIdLambda(private val application: Application) :
    Lambda<DeviceParameter>(0), () -> DeviceParameter {

    private fun parameter(): DeviceParameter = SubscriberId(application)

    override fun invoke(): DeviceParameter {
        return parameter()
    }
}
