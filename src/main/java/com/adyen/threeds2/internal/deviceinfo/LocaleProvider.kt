/*
 * Defers building the Locale device parameter from the held application until invoke runs; each
 * call rebuilds it.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Locale

internal class LocaleProvider(private val application: Application) : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = Locale(application)
}
