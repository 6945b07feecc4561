package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.RateRecipeMutation

internal class RatingSummaryAdapter : Adapter3<RateRecipeMutation.Result2> {
    override fun a(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): RateRecipeMutation.Result2 {
        var average: Double? = null
        var count: Int? = null

        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // average goes through Adapters.c, the same adapter used for Double amounts
                // elsewhere, and count through Adapters.b as an Int.
                0 -> average = Adapters.c.a(reader, customScalarAdapters)
                1 -> count = Adapters.b.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both average and count are required; without either, the !! throws and no result is
        // returned.
        return RateRecipeMutation.Result2(
            average = average!!,
            count = count!!,
        )
    }

    override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateRecipeMutation.Result2) {
        writer.J1("average")
        Adapters.c.b(writer, customScalarAdapters, value.average)
        writer.J1("count")
        Adapters.b.b(writer, customScalarAdapters, value.count)
    }

    companion object {
        val INSTANCE = RatingSummaryAdapter()
        /**
         * Index 0 is average and index 1 is count, matching the branches in a.
         */
        val RESPONSE_NAMES = listOf("average", "count")
    }
}
