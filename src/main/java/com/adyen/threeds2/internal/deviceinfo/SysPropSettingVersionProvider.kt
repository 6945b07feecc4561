/*
 * Supplies a SysPropSettingVersion as a DeviceParameter through Function0, with no Application or
 * other input needed.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.SysPropSettingVersion
import kotlin.jvm.functions.Function0

/**
 * A singleton object is enough because it holds no state.
 */
internal object SysPropSettingVersionProvider : Function0<DeviceParameter> {
    override fun invoke(): DeviceParameter =
        SysPropSettingVersion()
}
