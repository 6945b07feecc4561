/*
 * Converts BonusPromotionType values to and from their JSON string form by matching on rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.BonusPromotionType

object ChannelEnumAdapter : Adapter<BonusPromotionType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusPromotionType {
      // A JSON null makes the !! throw. Any string that matches no entry's rawValue yields
      // UNKNOWN__ instead of failing.
      val __input = reader.nextString()!!
      return BonusPromotionType.values().find { it.rawValue == __input } ?: BonusPromotionType.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusPromotionType) {
      writer.value(value.rawValue)
    }
}
