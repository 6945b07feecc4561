/*
 * A singleton no-argument function that creates a new Time device parameter on each invoke and
 * holds no state or context.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Time
import kotlin.jvm.internal.Lambda

private object TimeProvider : Lambda<DeviceParameter>(0), () -> DeviceParameter {

    private fun get(): DeviceParameter = Time()

    override fun invoke(): DeviceParameter = get()
}
