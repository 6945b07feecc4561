package app.catalog

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ProductCardAvailabilityStatus

/**
 * Reads and writes SearchProduct.Online, which holds only the availability status.
 */
object StatusAdapter : Adapter<SearchProduct.Online> {
    val responseNames: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProduct.Online {
        var status: ProductCardAvailabilityStatus? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // A string with no matching rawValue becomes UNKNOWN__ instead of failing, so new
                // status values still parse.
                0 -> status = reader.nextString()!!.let { value -> ProductCardAvailabilityStatus.values().find { it.rawValue == value } ?: ProductCardAvailabilityStatus.UNKNOWN__ }
                else -> return SearchProduct.Online(
                    status = status!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProduct.Online) {
        writer.name("status")
        writer.value(value.status.rawValue)
    }
}
