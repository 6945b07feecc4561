/*
 * Produces an Sku device parameter through a no-argument function; Sku takes no Application, so
 * one stateless object serves every caller.
 */
package com.adyen.threeds2.internal.deviceinfo

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Sku
import kotlin.jvm.internal.Lambda

private object SkuProvider : Lambda<DeviceParameter>(0), () -> DeviceParameter {

    private fun get(): DeviceParameter = Sku()

    override fun invoke(): DeviceParameter = get()
}
