/*
 * Builds a TextAutoReplace device parameter from the stored Application each time this function
 * object is invoked.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoReplace

internal class TextAutoReplaceFactory(
    private val application: Application
) : () -> DeviceParameter {
    /**
     * Instances are not reused: every call goes through createParameter and allocates a new one.
     */
    override fun invoke(): DeviceParameter = createParameter()

    private fun createParameter(): DeviceParameter =
        TextAutoReplace(application)
}
