package app.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.Optional
import app.model4.ContentMobileComponentOptions
import builder.AdapterErrors
import json.JsonReader2
import json.JsonWriter

/**
 * Writes ContentMobileComponentOptions as the trailing subset of the content option fields, and
 * rejects reads.
 */
object ApplicationTargetingAdapter : Adapter3<ContentMobileComponentOptions> {

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters2: CustomScalarAdapters
    ): ContentMobileComponentOptions = throw AdapterErrors.unsupportedRead(
        reader,
        "reader",
        customScalarAdapters2,
        "customScalarAdapters",
        "Input type used in output position"
    )

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: ContentMobileComponentOptions
    ) {
        // Keys are emitted only for Present fields. An absent field is left out, while
        // Present(null) writes a null.
        if (value.application is Optional.Present) {
            writer.name("application")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters2,
                value.application
            )
        }
        if (value.targetingHeaders is Optional.Present) {
            writer.name("targetingHeaders")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters2,
                value.targetingHeaders
            )
        }
        if (value.contentPreviewingHeaders is Optional.Present) {
            writer.name("contentPreviewingHeaders")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters2,
                value.contentPreviewingHeaders
            )
        }
        // isOrderMode allows an explicit null through the nullable boolean adapter.
        if (value.isOrderMode is Optional.Present) {
            writer.name("isOrderMode")
            Adapters.optional(Adapters.nullableBooleanAdapter).toJson(
                writer,
                customScalarAdapters2,
                value.isOrderMode
            )
        }
        // orderId is written with the non-null int adapter.
        if (value.orderId is Optional.Present) {
            writer.name("orderId")
            Adapters.optional(Adapters.intAdapter).toJson(
                writer,
                customScalarAdapters2,
                value.orderId
            )
        }
    }


}
