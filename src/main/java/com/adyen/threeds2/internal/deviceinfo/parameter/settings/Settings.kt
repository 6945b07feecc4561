package com.adyen.threeds2.internal.deviceinfo.parameter.settings

/**
 * One table of the device's settings, read by name.
 */
interface Settings {
    fun get(setting: String): String?
}
