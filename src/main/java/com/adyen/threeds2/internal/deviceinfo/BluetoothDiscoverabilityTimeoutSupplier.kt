/*
 * Acts as a no-argument function that returns a BluetoothDiscoverabilityTimeout parameter, built
 * from the Application held since construction.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout

internal class BluetoothDiscoverabilityTimeoutSupplier(private val application: Application):()->DeviceParameter{


     /**
      * Every invocation creates a separate instance rather than reusing an earlier one.
      */
     override fun invoke(): DeviceParameter = BluetoothDiscoverabilityTimeout(application)
}
