package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.AndroidId
import kotlin.jvm.internal.Lambda

/**
 * Arity 0 passed to Lambda matches the no-argument function type; each call builds a new
 * AndroidId from the held application.
 */
private class AndroidIdProvider(private val application: Application) : Lambda<DeviceParameter>(0), () -> DeviceParameter {

    private fun get(): DeviceParameter = AndroidId(application)

    override fun invoke(): DeviceParameter = get()
}
