/*
 * Wraps RateRecipeMutation's Rating, which holds just one required result object. The result is
 * converted with RatingSummaryAdapter.INSTANCE on both read and write.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RateRecipeMutation.Rating as Rating2
import app.graphql3.RateRecipeMutation.Result as Result2
import com.apollographql.apollo3.api.obj

object ResultWrapperAdapter2 : Adapter<Rating2> {
    val RESPONSE_NAMES: List<String> = listOf(
        "result",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Rating2 {
        var result: Result2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nested result is read as an unbuffered object whose fields are left to
                // RatingSummaryAdapter.INSTANCE. A missing result key leaves result null, and the
                // !! below rejects that with NullPointerException.
                0 -> result = RatingSummaryAdapter.INSTANCE.obj(false).fromJson(reader,
                    customScalarAdapters)
                else -> break
            }
        }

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
        RatingSummaryAdapter.INSTANCE.obj(false).toJson(writer, customScalarAdapters,
            value.result)
    }
}
