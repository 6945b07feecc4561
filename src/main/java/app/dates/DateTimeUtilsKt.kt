/*
 * Extension helpers that judge today, tomorrow and the future, and convert between epoch
 * milliseconds and local dates and times. All of them work in one fixed time zone rather than the
 * device zone.
 */
package app.dates

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.chrono.ChronoLocalDate

internal val amsterdamZone: ZoneId = ZoneId.of("Europe/Amsterdam")

internal fun LocalDate.inFuture(): Boolean = isAfter(LocalDate.now(amsterdamZone))

internal val ChronoLocalDate.isToday: Boolean
    get() = isEqual(LocalDate.now(amsterdamZone))

internal val ChronoLocalDate.isTomorrow: Boolean
    get() = isEqual(LocalDate.now(amsterdamZone).plusDays(1))

internal fun LocalDate.combineDateTime(other: LocalTime): LocalDateTime = LocalDateTime.of(this, other)

/**
 * A local time that falls in a daylight-saving gap is shifted forward by the length of the gap,
 * and in an overlap the earlier offset is used.
 */
internal fun LocalDateTime.toMillis(): Long =
    atZone(amsterdamZone).toInstant().toEpochMilli()

internal fun Long.toAmsterdamLocalDate(): LocalDate =
    Instant.ofEpochMilli(this).atZone(amsterdamZone).toLocalDate()

internal fun Long.toAmsterdamLocalDateTime(): LocalDateTime =
    Instant.ofEpochMilli(this).atZone(amsterdamZone).toLocalDateTime()

internal fun Long.toAmsterdamLocalTime(): LocalTime =
    Instant.ofEpochMilli(this).atZone(amsterdamZone).toLocalTime()
