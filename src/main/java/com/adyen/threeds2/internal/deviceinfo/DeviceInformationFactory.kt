package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.Warning
import com.adyen.threeds2.parameters.ConfigParameters

import org.json.JSONException

/**
 * Factory for creating [DeviceInformation] instance.
 */
internal object DeviceInformationFactory {

    /**
     * Creates new instance of [DeviceInformation] according to the parameter set.
     *
     * @param application [Application] that provides the context to collect the [DeviceParameter]s.
     * @param configParameters that might include the list if [DeviceParameter]s that are restricted.
     * @param warnings to be used.
     *
     * @return the new instance of [DeviceInformation].
     */
    @Throws(JSONException::class)
    fun create(
        application: Application,
        configParameters: ConfigParameters,
        warnings: List<Warning>
    ): DeviceInformation {
        // The result decides which device parameters are collected for the data object.
        val allowedParameters = getRestrictedParameters(configParameters)
        val deviceParametersDataVersion16 = DeviceParametersDataVersion16(allowedParameters)
        // DataVersion.V1_6 here becomes supportedDataVersion. Callers must request V1_6 from
        // getDeviceData, or they get UnsupportedDataVersion. The parameter map passed in is
        // cleared by the constructor if it is mutable.
        return DeviceInformation(
            warnings,
            deviceParametersDataVersion16.get(application),
            DataVersion.V1_6
        )
    }
}
