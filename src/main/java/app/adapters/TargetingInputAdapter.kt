package app.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.Optional
import app.model4.ContentDeliveryGridOptions
import builder.AdapterErrors
import json.JsonReader2
import json.JsonWriter

/**
 * Writes ContentDeliveryGridOptions and rejects reads, since it is an input type.
 */
object TargetingInputAdapter : Adapter3<ContentDeliveryGridOptions> {
    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): ContentDeliveryGridOptions = throw AdapterErrors.unsupportedRead(
        reader,
        "reader",
        customScalarAdapters,
        "customScalarAdapters",
        "Input type used in output position"
    )

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentDeliveryGridOptions,
    ) {
        // Only a Present value emits the key. An absent field writes nothing at all, which is
        // different from writing an explicit null.
        if (value.channel is Optional.Present) {
            writer.name("channel")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters,
                value.channel
            )
        }
        // The same rule applies here: targeting is left out entirely unless it is Present.
        if (value.targeting is Optional.Present) {
            writer.name("targeting")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters,
                value.targeting
            )
        }
    }
}
