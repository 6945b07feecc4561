/*
 * Reads ProductCardIcon from one JSON string through safeValueOf and writes it back as its
 * rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ProductCardIcon

object RegionCodeAdapter : Adapter<ProductCardIcon> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductCardIcon {
        // nextString consumes a single token, and the !! makes a null result throw before
        // safeValueOf runs.
        val rawValue = reader.nextString()!!
        // Unmatched raw values fall back to UNKNOWN__
        return ProductCardIcon.safeValueOf(rawValue)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ProductCardIcon
    ) {
        // Only a bare string value is written, so the caller must already have written the field
        // name.
        writer.value(value.rawValue)
    }
}
