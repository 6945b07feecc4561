package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import kotlin.jvm.internal.Lambda
/** Provider for parameter [AlwaysFinishActivities]. */
internal class AlwaysFinishActivitiesProvider(private val application: Application) :
    Lambda<DeviceParameter>(0), Function0<DeviceParameter> {

    /**
     * Builds a new AlwaysFinishActivities from the stored application on every call, so each
     * invocation gets its own parameter instance.
     */
    override fun invoke(): DeviceParameter = AlwaysFinishActivities(application)
}
