/*
 * Supplies a NetworkType device parameter on demand, built from the stored Application, so callers
 * can use it as a plain zero-argument function.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.NetworkType

internal class DeviceParametersDataVersion16NetworkTypeFactory(private val application: Application) : () -> DeviceParameter<*> {

    override fun invoke(): DeviceParameter<*> {

        // Each call constructs a new instance; nothing is cached between calls.
        return NetworkType(application)
    }
}
