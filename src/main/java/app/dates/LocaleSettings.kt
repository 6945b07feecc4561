package app.dates

import common.LazyFactory
import common.LazyValue
import java.util.Locale
import java.util.TimeZone

private val localeLazy: LazyValue<Any?> = LazyFactory.createLazy(StartupInitializer(0))

internal fun getAppLocale(): Locale = localeLazy.value as Locale? ?: Locale.getDefault()

internal fun getAppTimeZone(): TimeZone {
    val zone = TimeZone.getTimeZone("Europe/Amsterdam")
    val realId = zone.id
    return if (realId.equals("Europe/Amsterdam", ignoreCase = true)) zone else TimeZone.getDefault()
}
