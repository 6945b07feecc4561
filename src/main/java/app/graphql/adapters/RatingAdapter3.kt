package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.BubblesListQuery

object RatingAdapter3 : b_2<BubblesListQuery.Rating2> {

    /**
     * 0 is average and 1 is count.
     */
    val RESPONSE_KEYS = listOf("average", "count")

    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): BubblesListQuery.Rating2 {
        var _average: Double? = null
        var _count: Int? = null

        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                // average uses d_2.g and count uses d_2.b, matching the nullable Double and the
                // required Int.
                0 -> _average = d_2.g.a(reader, customScalarAdapters)
                1 -> _count = d_2.b.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return BubblesListQuery.Rating2(
            average = _average,
            count = _count!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: BubblesListQuery.Rating2
    ) {
        writer.J1("average")
        d_2.g.b(writer, customScalarAdapters, value.average)

        writer.J1("count")
        d_2.b.b(writer, customScalarAdapters, value.count)
    }
}
