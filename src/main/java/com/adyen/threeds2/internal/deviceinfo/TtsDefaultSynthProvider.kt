package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.TtsDefaultSynth
import kotlin.jvm.internal.Lambda
/** Provider for parameter [TtsDefaultSynth]. */
internal class TtsDefaultSynthProvider(private val application: Application) :
    Lambda<DeviceParameter>(0), Function0<DeviceParameter> {

    /**
     * The arity 0 passed to Lambda matches this argument-free invoke; every call builds a new
     * TtsDefaultSynth.
     */
    override fun invoke(): DeviceParameter = TtsDefaultSynth(application)
}
