/*
 * Yields a new TimeZone device parameter on each invoke and needs no Application or other
 * constructor input.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.common.TimeZone

internal class TimeZoneFactory : () -> DeviceParameter {
    override fun invoke() = TimeZone()
}
