package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.RateRecipeMutation.Rating2
import app.graphql3.RateRecipeMutation.Result2

/**
 * Reads and writes a Rating2 holding one required "result" object parsed by RatingSummaryAdapter.
 */
object ResultWrapperAdapter2 : Adapter3<Rating2> {
    val RESPONSE_NAMES: List<String> = listOf(
        "result",
    )

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): Rating2 {
        // "result" cannot be null, since it is wrapped without Adapters.nullable.
        var result: Result2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = Adapters.wrap(RatingSummaryAdapter, false).fromJson(reader,
                    customScalarAdapters)
                else -> break
            }
        }

        // Throws if the response has no "result" field.
        return Rating2(
            result = result!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Rating2,
    ) {
        writer.name("result")
        Adapters.wrap(RatingSummaryAdapter, false).toJson(writer, customScalarAdapters,
            value.result)
    }
}
