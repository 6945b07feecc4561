/*
 * Writes a ContentDeliveryGridOptions as up to two string keys, channel then targeting, each only
 * when its property is Optional.Present, and throws on any attempt to read.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.model4.ContentDeliveryGridOptions
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.StringAdapter

object TargetingInputAdapter : Adapter<ContentDeliveryGridOptions> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ContentDeliveryGridOptions = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentDeliveryGridOptions,
    ) {
        // With both properties Absent nothing is written, so the object the caller opened stays
        // empty. Values go through the non-nullable StringAdapter, so a present field always
        // carries a string, never JSON null.
        if (value.channel is Optional.Present) {
            writer.name("channel")
            StringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.channel
            )
        }
        if (value.targeting is Optional.Present) {
            writer.name("targeting")
            StringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.targeting
            )
        }
    }
}
