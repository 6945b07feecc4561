/*
 * A singleton supplier for SocModel that, unlike the Application-based suppliers, needs no
 * constructor input.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.SocModel

internal object SocModelSupplier: ()-> DeviceParameter{

    override fun invoke(): DeviceParameter {
        // A new SocModel is built on every call.
        return SocModel()
    }
}
