/*
 * Converts ProductCardBonusPromotionType between its enum constant and a bare JSON string, reading
 * through safeValueOf and writing the rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ProductCardBonusPromotionType

object ResultCodeAdapter : Adapter<ProductCardBonusPromotionType> {

    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): ProductCardBonusPromotionType {
        // The !! throws when nextString yields null, so safeValueOf only ever receives a string.
        val rawValue = reader.nextString()!!
        // Unmatched raw values fall back to UNKNOWN__
        return ProductCardBonusPromotionType.safeValueOf(rawValue)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ProductCardBonusPromotionType
    ) {
        // Writes only the value; the enclosing field name comes from the caller.
        writer.value(value.rawValue)
    }
}
