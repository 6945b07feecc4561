/*
 * Supplies a SimOperatorName device parameter, built from the captured Application, whenever this
 * function runs.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimOperatorName

private class SimOperatorNameProvider(private val application: Application) : () -> DeviceParameter {
    /**
     * Nothing is stored between calls; each invocation constructs anew.
     */
    override fun invoke(): DeviceParameter = SimOperatorName(application)
}
