package app.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.Optional
import app.model4.ContentZalbeBexOptions
import builder.AdapterErrors
import json.JsonReader2
import json.JsonWriter

/**
 * Writes ContentZalbeBexOptions. Every field is optional, and reading is rejected.
 */
object ContentPreviewInputAdapter : Adapter3<ContentZalbeBexOptions> {
    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): ContentZalbeBexOptions = throw AdapterErrors.unsupportedRead(
        reader,
        "reader",
        customScalarAdapters,
        "customScalarAdapters",
        "Input type used in output position"
    )

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentZalbeBexOptions,
    ) {
        // Each block writes its key only when the field is Optional.Present, so absent fields
        // never reach the payload. A Present(null) still emits the key with a null value.
        if (value.path is Optional.Present) {
            writer.name("path")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters,
                value.path
            )
        }
        if (value.channel is Optional.Present) {
            writer.name("channel")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters,
                value.channel
            )
        }
        // viewDate goes through the string adapter, so it is sent as plain text and is not parsed
        // here.
        if (value.viewDate is Optional.Present) {
            writer.name("viewDate")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters,
                value.viewDate
            )
        }
        if (value.locale is Optional.Present) {
            writer.name("locale")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters,
                value.locale
            )
        }
        if (value.application is Optional.Present) {
            writer.name("application")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters,
                value.application
            )
        }
        if (value.targetingHeaders is Optional.Present) {
            writer.name("targetingHeaders")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters,
                value.targetingHeaders
            )
        }
        if (value.contentPreviewingHeaders is Optional.Present) {
            writer.name("contentPreviewingHeaders")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters,
                value.contentPreviewingHeaders
            )
        }
        // isOrderMode uses a nullable boolean adapter, so Present(null) writes an explicit null.
        if (value.isOrderMode is Optional.Present) {
            writer.name("isOrderMode")
            Adapters.optional(Adapters.nullableBooleanAdapter).toJson(
                writer,
                customScalarAdapters,
                value.isOrderMode
            )
        }
        // orderId uses the non-null intAdapter, unlike the nullable adapters used for the other
        // fields.
        if (value.orderId is Optional.Present) {
            writer.name("orderId")
            Adapters.optional(Adapters.intAdapter).toJson(
                writer,
                customScalarAdapters,
                value.orderId
            )
        }}
}
