/*
 * Supplies EndButtonBehaviour device parameters on demand, each constructed with the Application
 * passed to this factory.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.EndButtonBehaviour

internal class EndButtonBehaviourFactory(
    private val application: Application
) : () -> DeviceParameter {
    /**
     * Nothing is cached, so calling this twice produces two distinct parameter objects.
     */
    override fun invoke(): DeviceParameter = createParameter()

    private fun createParameter(): DeviceParameter =
        EndButtonBehaviour(application)
}
