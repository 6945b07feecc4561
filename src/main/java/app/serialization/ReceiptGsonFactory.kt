/*
 * Builds the GsonBuilder for receipts from shared date, time and enum adapters, and adds
 * polymorphic decoding of ReceiptUiItem through its deserializer.
 */
package app.serialization

import app.time2.DateAdapter
import app.time2.EnumTypeAdapterFactory
import app.time2.LocalDateAdapter
import app.time2.LocalDateTimeAdapter
import app.time2.LocalTimeAdapter
import app.time2.ZonedDateTimeAdapter
import com.google.gson.GsonBuilder
import nl.ah.appie.dto.receipt.ReceiptUiItem
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.util.Date

fun createReceiptCustomGson(offsetPacker: OffsetPacker): GsonBuilder {
    return GsonBuilder().getCustomBuilder()
        .registerTypeAdapter(ReceiptUiItem::class.java, ReceiptUiItemDeserializer())
}

private fun GsonBuilder.getCustomBuilder() = apply {
    // Here Date goes through DateAdapter rather than DateTypeAdapter, and no Calendar adapter is
    // registered.
    registerTypeAdapter(Date::class.java, DateAdapter())
    registerTypeAdapter(LocalDate::class.java, LocalDateAdapter().nullSafe())
    registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter().nullSafe())
    registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter().nullSafe())
    registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter().nullSafe())
    // Because it is registered as a factory, Gson asks it about every type, and it picks which
    // ones it handles.
    registerTypeAdapterFactory(EnumTypeAdapterFactory())
}
