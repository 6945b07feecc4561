/*
 * Supplies a HasIccCard device parameter as a no-argument function, so collecting it can wait
 * until a caller invokes it.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.HasIccCard

internal class HasIccCardProvider(private val application: Application) : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = HasIccCard(application)
}
