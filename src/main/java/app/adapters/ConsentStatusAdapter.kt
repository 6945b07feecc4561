package app.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.model4.ConsentInput
import builder.AdapterErrors
import json.JsonReader2
import json.JsonWriter

/**
 * Writes a ConsentInput as the object fields code, version and granted; reading one back is
 * rejected.
 */
object ConsentStatusAdapter : Adapter3<ConsentInput> {

    /**
     * An input type is only ever sent, never received, so any attempt to decode one throws instead
     * of returning a value.
     */
    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters2: CustomScalarAdapters,
    ): ConsentInput = throw AdapterErrors.unsupportedRead(
        reader,
        "reader",
        customScalarAdapters2,
        "customScalarAdapters",
        "Input type used in output position"
    )

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: ConsentInput,
    ) {
        // All three fields are written unconditionally, so none of them can be left out of the
        // output.
        writer.name("code")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters2, value.code)
        writer.name("version")
        Adapters.idAdapter.toJson(writer, customScalarAdapters2, value.version)
        writer.name("granted")
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters2, value.granted)
    }
}
