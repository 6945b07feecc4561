/*
 * Wraps the Application in a supplier that returns a new IsVoiceCapable device parameter whenever
 * it is called.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.IsVoiceCapable

internal class IsVoiceCapableFactory(
    private val application: Application
) : () -> DeviceParameter {
    /**
     * Implementing the function type lets this factory be passed wherever a () -> DeviceParameter
     * is required.
     */
    override fun invoke(): DeviceParameter = createParameter()

    private fun createParameter(): DeviceParameter =
        IsVoiceCapable(application)
}
