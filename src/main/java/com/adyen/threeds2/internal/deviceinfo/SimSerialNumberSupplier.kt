/*
 * Presents SimSerialNumber creation as a no-argument function returning DeviceParameter, built
 * from the kept Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimSerialNumber

internal class SimSerialNumberSupplier(private val application: Application) : () -> DeviceParameter {
    override fun invoke() = parameter()

    /**
     * Every invoke builds a new SimSerialNumber; no previous result is reused.
     */
    private fun parameter(): DeviceParameter = SimSerialNumber(application)
}
