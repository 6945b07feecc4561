package app.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.Optional
import app.model4.ContentTargetedDocumentOptions
import builder.AdapterErrors
import json.JsonReader2
import json.JsonWriter

/**
 * Writes ContentTargetedDocumentOptions using the same nine optional fields as
 * ContentZalbeBexOptions, and rejects reads.
 */
object ContentPreviewAdapter : Adapter3<ContentTargetedDocumentOptions> {

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters2: CustomScalarAdapters
    ): ContentTargetedDocumentOptions = throw AdapterErrors.unsupportedRead(
        reader,
        "reader",
        customScalarAdapters2,
        "customScalarAdapters",
        "Input type used in output position"
    )

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: ContentTargetedDocumentOptions
    ) {
        // Every field follows one rule: write the key only if the value is Present, so absent
        // fields stay out of the payload, while Present(null) writes an explicit null.
        if (value.path is Optional.Present) {
            writer.name("path")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters2,
                value.path
            )
        }
        if (value.channel is Optional.Present) {
            writer.name("channel")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters2,
                value.channel
            )
        }
        if (value.viewDate is Optional.Present) {
            writer.name("viewDate")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters2,
                value.viewDate
            )
        }
        if (value.locale is Optional.Present) {
            writer.name("locale")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters2,
                value.locale
            )
        }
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
        // isOrderMode is a nullable boolean, so Present(null) is serialised as null.
        if (value.isOrderMode is Optional.Present) {
            writer.name("isOrderMode")
            Adapters.optional(Adapters.nullableBooleanAdapter).toJson(
                writer,
                customScalarAdapters2,
                value.isOrderMode
            )
        }
        // orderId uses intAdapter, which expects a non-null integer.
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
