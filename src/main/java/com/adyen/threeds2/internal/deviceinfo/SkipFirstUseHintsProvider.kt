/*
 * Produces a SkipFirstUseHints device parameter from the held application each time invoke is
 * called, so collection waits until needed.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.SkipFirstUseHints

internal class SkipFirstUseHintsProvider(private val application: Application) : () -> DeviceParameter {

    override fun invoke(): DeviceParameter = SkipFirstUseHints(application)
}
