/*
 * Converts BonusProductFragment.Offline to and from a JSON object with status and availableFrom
 * keys. The status string is handed to ProductAvailabilityStatus.safeValueOf when read and is
 * written back through its rawValue. availableFrom passes through as a nullable string.
 */
package app.ixnobex

import app.model4.ProductAvailabilityStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatusAdapter : Adapter<BonusProductFragment.Offline> {

    val STATUS_FIELDS = listOf("status", "availableFrom")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusProductFragment.Offline {
        var status: ProductAvailabilityStatus? = null
        var availableFrom: String? = null

        loop@ while (true) {
            when (reader.selectName(STATUS_FIELDS)) {

                // status must be a non-null string, because nextString()!! throws on JSON null.
                0 -> status = ProductAvailabilityStatus.safeValueOf(reader.nextString()!!)
                1 -> availableFrom = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return BonusProductFragment.Offline(
            status = status!!,
            availableFrom = availableFrom,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusProductFragment.Offline) {
        writer.name("status")
        value.status.let {
            writer.value(it.rawValue)
        }
        writer.name("availableFrom")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.availableFrom)
    }
}
