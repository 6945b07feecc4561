/*
 * Exposes VibrateWhenRinging as a supplier function and constructs it from the stored Application
 * on every invocation.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateWhenRinging

internal class VibrateWhenRingingSupplier(private val application: Application):()->DeviceParameter{

     override fun invoke(): DeviceParameter = VibrateWhenRinging(application)
}
