package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstalledApplications
import kotlin.jvm.internal.Lambda
/** Provider for parameter [GetInstalledApplications]. */
internal class GetInstalledApplicationsProvider :
    Lambda<DeviceParameter>(0), Function0<DeviceParameter> {

    /**
     * Unlike the application-backed providers, this one takes no constructor argument and builds a
     * new GetInstalledApplications on every call.
     */
    override fun invoke(): DeviceParameter = GetInstalledApplications()
}
