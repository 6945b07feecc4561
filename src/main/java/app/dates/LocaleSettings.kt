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

/** The app locale as a property, as some callers read it. */
@get:JvmName("appLocale")
val appLocale: Locale
    get() = getAppLocale()

/** The same settings, as the callers that name them through `LocaleSettings` read them. */
object LocaleSettings {

    @JvmStatic
    fun getAppLocale(): Locale = app.dates.getAppLocale()

    @JvmStatic
    fun getAppTimeZone(): TimeZone = app.dates.getAppTimeZone()

    val appLocale: Locale
        @JvmName("appLocale") get() = getAppLocale()

    val appTimeZone: TimeZone
        @JvmName("appTimeZone") get() = getAppTimeZone()

    @JvmStatic
    fun currentLocale(): Locale = getAppLocale()
}
