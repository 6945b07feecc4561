package com.adyen.threeds2.internal.deviceinfo.parameter.settings

/**
 * Reads one named value of a table of the platform settings; null where the setting is not set.
 */
interface Settings {
    fun get(setting: String): String?
}
