/*
 * Exposes NetworkId construction as a zero-argument function typed as DeviceParameter, so callers
 * need only invoke it.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.NetworkId
import kotlin.jvm.internal.Lambda

private class NetworkIdProvider(private val application: Application) : Lambda<DeviceParameter>(0), () -> DeviceParameter {

    /**
     * Builds a new NetworkId on each call rather than caching one.
     */
    private fun get(): DeviceParameter = NetworkId(application)

    override fun invoke(): DeviceParameter = get()
}
