/*
 * Function-typed factory that keeps an Application and gives it to every voice mail number
 * parameter it creates.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.VoiceMailNumber

/**
 * Creates the voice mail number parameter
 */
internal class DeviceParametersDataVersion16VoiceMailNumberProvider(private val application: Application) :
    () -> DeviceParameter {

    /**
     * Builds one new VoiceMailNumber per call from the stored application.
     */
    override fun invoke(): DeviceParameter = VoiceMailNumber(application)
}
