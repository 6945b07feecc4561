package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.DataRoaming
import kotlin.jvm.internal.Lambda
/** Provider for parameter [DataRoaming]. */
internal class DataRoamingProvider(private val application: Application) :
    Lambda<DeviceParameter>(0), Function0<DeviceParameter> {
    /**
     * Each call builds a new DataRoaming from the captured application rather than reusing an
     * earlier parameter.
     */
    override fun invoke(): DeviceParameter = DataRoaming(application)
}
