/*
 * Converts the result of RateRecipeMutation between JSON and RateRecipeMutation.Result, which
 * holds a Double average and an Int count. fromJson reads both values from the open object,
 * matching keys by RESPONSE_NAMES index. toJson writes average, then count.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RateRecipeMutation

internal class RatingSummaryAdapter : Adapter<RateRecipeMutation.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateRecipeMutation.Result {
        var average: Double? = null
        var count: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // average goes through DoubleAdapter, the same adapter used for Double amounts
                // elsewhere, and count through IntAdapter as an Int.
                0 -> average = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both values are required. A result without count, such as {"average": 4.5}, leaves count
        // null and the !! throws NullPointerException.
        return RateRecipeMutation.Result(
            average = average!!,
            count = count!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateRecipeMutation.Result) {
        writer.name("average")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.average)
        writer.name("count")
        IntAdapter.toJson(writer, customScalarAdapters, value.count)
    }

    companion object {
        val INSTANCE = RatingSummaryAdapter()
        /**
         * average is index 0 and count is index 1, as the when branches in fromJson expect.
         */
        val RESPONSE_NAMES = listOf("average", "count")
    }
}
