/*
 * Singleton function object that yields a new Codename parameter on each call and needs no
 * Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.version.Codename

internal object CodenameValue : () -> DeviceParameter {
    override fun invoke(): DeviceParameter {
        return Codename()
    }
}
