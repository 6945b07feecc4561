/*
 * Supplies a ModeRingerStreamsAffected as a DeviceParameter through the no-argument Function0
 * interface, using the Application given at construction.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected
import kotlin.jvm.functions.Function0

internal class ModeRingerProvider(private val application: Application) :
    Function0<DeviceParameter> {
    /**
     * Every invocation constructs a fresh instance rather than reusing one.
     */
    override fun invoke(): DeviceParameter =
        ModeRingerStreamsAffected(application)
}
