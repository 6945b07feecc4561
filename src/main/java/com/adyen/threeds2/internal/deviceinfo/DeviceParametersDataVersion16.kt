/*
 * Collects the eight data-version 1.6 device parameters built from one Application and hands them
 * out as a list. Every parameter object is tied to the application passed at construction, and
 * getDeviceParameterData is the only way they leave the class, so no call order is needed.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetSystemSharedLibraryNames
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.DeviceProvisioned
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.AllowedGeolocationOrigins
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.Ringtone
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimSpecificCarrierId
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.PasspointFqdn

/**
 * Device parameters of data version 1.6.
 * Each parameter is created lazily on first access.
 */
internal class DeviceParametersDataVersion16(application: Application) {
    /**
     * The lazy delegates use Kotlin's default synchronized mode, so each object is built at most
     * once even if threads race on the first access.
     */
    private val mediaDeviceProviderParameter: DeviceParameter by lazy { MediaDeviceProviderVersion16(application) }
    private val provisionedSetting: DeviceParameter by lazy { DeviceProvisioned(application) }
    private val geolocationOrigins: DeviceParameter by lazy { AllowedGeolocationOrigins(application) }

    private val ringtoneParameter: DeviceParameter by lazy { Ringtone(application) }
    private val sharedLibraryNames: DeviceParameter by lazy { GetSystemSharedLibraryNames(application) }
    private val carrierIdParameter: DeviceParameter by lazy { SimSpecificCarrierId(application) }
    private val fqdnParameter: DeviceParameter by lazy { PasspointFqdn(application) }
    private val enhancedPowerReporting: DeviceParameter by lazy { IsEnhancedPowerReportingSupported(application) }

    /**
     * Retrieve list of collected Device Parameters of this data version
     *
     * @return List with DeviceParameters
     */
    fun getDeviceParameterData(): List<DeviceParameter> {
        // Reading every property here forces all eight to be constructed on the first call, so
        // laziness only delays the work until this method runs. Later calls return a new list
        // holding the same cached objects, in this order rather than declaration order.
        return listOf(
            sharedLibraryNames,
            enhancedPowerReporting,
            fqdnParameter,
            mediaDeviceProviderParameter,
            ringtoneParameter,
            carrierIdParameter,
            provisionedSetting,
            geolocationOrigins
        )
    }
}
