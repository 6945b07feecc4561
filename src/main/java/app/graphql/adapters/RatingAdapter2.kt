package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.RateRecipeMutation

/** Reads and writes the rating response field. */
object RatingAdapter2 : b_2<RateRecipeMutation.Data> {
    val RESPONSE_NAMES = listOf("rating")

    override fun a(reader: f_2, customScalarAdapters: p_2): RateRecipeMutation.Data {
        var rating: RateRecipeMutation.Rating2? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // Not wrapped in a nullable adapter, so rating is required to be a non-null
                // object.
                0 -> rating = d_2.c(ResultWrapperAdapter2, false).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing rating key throws NullPointerException rather than producing an empty Data.
        return RateRecipeMutation.Data(
            rating = rating!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: RateRecipeMutation.Data) {
        writer.J1("rating")
        d_2.c(ResultWrapperAdapter2, false).b(writer, customScalarAdapters, value.rating)
    }

}
