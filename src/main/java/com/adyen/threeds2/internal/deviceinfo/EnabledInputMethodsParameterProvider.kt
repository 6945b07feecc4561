/*
 * Supplies an EnabledInputMethods device parameter on demand, as a no-argument function yielding a
 * DeviceParameter built from the held Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

/** Provides [EnabledInputMethods] device parameter. */
internal class EnabledInputMethodsParameterProvider(
    private val application: Application
) : () -> DeviceParameter {

    /**
     * Creates a fresh instance per call, so no parameter object is shared between callers.
     */
    override fun invoke(): DeviceParameter {
        return EnabledInputMethods(application)
    }
}
