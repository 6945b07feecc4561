/*
 * Supplies an Incremental device parameter on demand; as an object, one shared factory serves
 * every caller and needs no Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.version.Incremental

internal object DeviceParametersDataVersion16IncrementalFactory : () -> DeviceParameter {

    override fun invoke(): DeviceParameter {

        // A new instance is built on each call.
        return Incremental()
    }
}
