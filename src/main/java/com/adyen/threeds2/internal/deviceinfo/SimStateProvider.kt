/*
 * Supplies a SimState as a DeviceParameter through the no-argument Function0 interface, using the
 * stored Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimState
import kotlin.jvm.functions.Function0

internal class SimStateProvider(private val application: Application) :
    Function0<DeviceParameter> {
    /**
     * Each call returns a newly constructed instance, with nothing cached.
     */
    override fun invoke(): DeviceParameter =
        SimState(application)
}
