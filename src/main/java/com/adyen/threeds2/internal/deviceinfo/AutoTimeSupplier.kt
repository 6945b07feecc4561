/*
 * Builds an AutoTime device parameter from the stored Application whenever this supplier function
 * is called.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AutoTime

internal class AutoTimeSupplier(private val application: Application) : () -> DeviceParameter {

    /**
     * Each call constructs a new AutoTime, so no result is cached between calls.
     */
    override fun invoke(): DeviceParameter = AutoTime(application)
}
