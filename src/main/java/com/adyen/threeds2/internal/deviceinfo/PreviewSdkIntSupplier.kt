/*
 * A singleton no-argument function yielding a PreviewSdkInt parameter, which needs no Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.version.PreviewSdkInt

internal object PreviewSdkIntSupplier : () -> DeviceParameter {
    override fun invoke() = parameter()

    /**
     * A fresh instance is produced on each call.
     */
    private fun parameter(): DeviceParameter = PreviewSdkInt()
}
