/*
 * Looks up a named string in Android's global settings through the application's content resolver.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings

import android.app.Application

internal class GlobalSettings(private val application: Application) : Settings {
    override fun get(setting: String): String? =
        android.provider.Settings.Global.getString(application.contentResolver, setting)
}
