/*
 * Acts as a zero-argument function that calls MultiSimSupported with the held application on every
 * invocation, with no result kept here.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.MultiSimSupported

internal class MultiSimSupportedProvider(private val application: Application) : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = MultiSimSupported(application)
}
