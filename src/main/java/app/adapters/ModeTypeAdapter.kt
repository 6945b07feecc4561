/*
 * Maps ProductCardBonusSegmentType to and from a JSON string: fromJson reads one string token and
 * resolves it with safeValueOf, and toJson writes back the rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ProductCardBonusSegmentType

object ModeTypeAdapter : Adapter<ProductCardBonusSegmentType> {

    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): ProductCardBonusSegmentType {
        // The !! makes a null string throw here instead of being handed to safeValueOf.
        val rawValue = reader.nextString()!!
        // Unmatched raw values fall back to UNKNOWN__
        return ProductCardBonusSegmentType.safeValueOf(rawValue)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ProductCardBonusSegmentType
    ) {
        writer.value(value.rawValue)
    }
}
