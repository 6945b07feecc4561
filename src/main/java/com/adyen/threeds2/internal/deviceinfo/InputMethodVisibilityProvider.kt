/*
 * Supplies an InputMethodSelectorVisibility as a DeviceParameter through the no-argument Function0
 * interface, built from the stored Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.InputMethodSelectorVisibility
import kotlin.jvm.functions.Function0

internal class InputMethodVisibilityProvider(
    private val application: Application
) : Function0<DeviceParameter> {

    /**
     * Each call builds a new instance, and nothing is cached between calls.
     */
    override fun invoke(): DeviceParameter =
        InputMethodSelectorVisibility(application)
}
