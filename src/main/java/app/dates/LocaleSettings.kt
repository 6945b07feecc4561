package app.dates

import java.util.Locale
import java.util.TimeZone

private val localeLazy: Lazy<Any?> = lazy(StartupInitializer(0))

internal fun getAppLocale(): Locale = localeLazy.value as Locale? ?: Locale.getDefault()

internal fun getAppTimeZone(): TimeZone {
    val zone = TimeZone.getTimeZone("Europe/Amsterdam")
    val realId = zone.id
    return if (realId.equals("Europe/Amsterdam", ignoreCase = true)) zone else TimeZone.getDefault()
}

/**
 * The app's locale and time zone under the names their callers read them by.
 */
object LocaleSettings {
    @get:JvmName("appLocale")
    val appLocale: Locale get() = app.dates.getAppLocale()

    @get:JvmName("appTimeZone")
    val appTimeZone: TimeZone get() = app.dates.getAppTimeZone()

    @JvmStatic
    fun getAppLocale(): Locale = appLocale

    @JvmStatic
    fun getAppTimeZone(): TimeZone = appTimeZone

    @JvmStatic
    fun currentLocale(): Locale = appLocale
}
