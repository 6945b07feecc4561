package app.catalog

import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.graphql.runtime.io.JsonReader2
import app.graphql.runtime.io.JsonWriter
import app.model4.ProductCardAvailabilityStatus

/**
 * Reads and writes SearchProduct.Online, which holds only the availability status.
 */
object StatusAdapter : Adapter3<SearchProduct.Online> {
    val responseNames: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SearchProduct.Online {
        var status: ProductCardAvailabilityStatus? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // A string with no matching rawValue becomes UNKNOWN__ instead of failing, so new
                // status values still parse.
                0 -> status = ReaderUtils.nextString(reader, "reader", customScalarAdapters, "customScalarAdapters").let { value -> ProductCardAvailabilityStatus.values().find { it.rawValue == value } ?: ProductCardAvailabilityStatus.UNKNOWN__ }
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
