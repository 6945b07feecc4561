package app.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.Optional
import app.model4.PushNotificationsTokenUpdateInput
import builder.AdapterErrors
import json.JsonReader2
import json.JsonWriter

/**
 * Writes the push token update input. token and deviceType are always sent, and the remaining
 * fields only when Present.
 */
object PushRegistrationAdapter : Adapter3<PushNotificationsTokenUpdateInput> {

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters2: CustomScalarAdapters
    ): PushNotificationsTokenUpdateInput = throw AdapterErrors.unsupportedRead(
        reader,
        "reader",
        customScalarAdapters2,
        "customScalarAdapters",
        "Input type used in output position"
    )

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: PushNotificationsTokenUpdateInput
    ) {
        // token is required and is written unconditionally.
        writer.name("token")
        Adapters.stringAdapter.toJson(
            writer,
            customScalarAdapters2,
            value.token
        )

        writer.name("deviceType")
        // deviceType is written as its raw string directly, without going through an enum adapter.
        writer.value(value.deviceType.rawValue)

        if (value.rsaKey is Optional.Present) {
            writer.name("rsaKey")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters2,
                value.rsaKey
            )
        }

        if (value.applicationVersion is Optional.Present) {
            writer.name("applicationVersion")
            Adapters.optional(Adapters.optionalStringAdapter).toJson(
                writer,
                customScalarAdapters2,
                value.applicationVersion
            )
        }

        // The list itself must be non-null once Present. Its elements are nullable and are each
        // written through ExperimentVariationAdapter.
        if (value.prilanixPushExperiments is Optional.Present) {
            writer.name("prilanixPushExperiments")
            Adapters.optional(Adapters.nonNull(Adapters.list(Adapters.nullable(ExperimentVariationAdapter, false)))).toJson(
                writer,
                customScalarAdapters2,
                value.prilanixPushExperiments
            )
        }
    }
}
