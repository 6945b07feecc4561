package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.ManufacturerCode
import kotlin.jvm.internal.Lambda
/** Provider for parameter [ManufacturerCode]. */
internal class ManufacturerCodeProvider(private val application: Application) :
    Lambda<DeviceParameter>(0), Function0<DeviceParameter> {

    /**
     * Each call builds a new ManufacturerCode from the application held since construction; no
     * instance is cached between calls.
     */
    override fun invoke(): DeviceParameter = ManufacturerCode(application)
}
