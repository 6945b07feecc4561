package deviceproviders

import android.content.Context

/**
 * The locale the device is set to. Written from its caller (`AppInfoProvider`, which reports its
 * [DeviceLocale.code]).
 */
class DeviceLocaleInfoProvider(private val context: Context) {

    fun get(): DeviceLocale = DeviceLocale(context.resources.configuration.locales[0].toLanguageTag())

    /** A device locale; [code] is its language tag ("nl-NL"). */
    data class DeviceLocale(val code: String)
}
