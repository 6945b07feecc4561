/*
 * Holds the Application for the object's whole life so that each invocation can produce a new
 * MmsUaProfUrl parameter from it.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.MmsUaProfUrl

internal class MmsUaProfUrlValue(private val application: Application) : () -> DeviceParameter {
    override fun invoke(): DeviceParameter {
        return MmsUaProfUrl(application)
    }
}
