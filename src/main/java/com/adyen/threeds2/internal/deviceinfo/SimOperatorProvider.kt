package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimOperator
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 0 mirrors the no-argument function type; every call creates a new SimOperator
 * from the held application.
 */
private class SimOperatorProvider(private val application: Application) : Lambda<DeviceParameter>(0), () -> DeviceParameter {

    private fun get(): DeviceParameter = SimOperator(application)

    override fun invoke(): DeviceParameter = get()
}
