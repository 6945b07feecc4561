/*
 * Converts PurchaseStampBalanceQuery's PartialBookletTarget, which holds a required points value
 * and a required nested interest object, to and from JSON.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.PurchaseStampBalanceQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj

object PointsInterestAdapter2 : Adapter<PurchaseStampBalanceQuery.PartialBookletTarget> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PurchaseStampBalanceQuery.PartialBookletTarget {
        var points: Int? = null
        var interest: PurchaseStampBalanceQuery.Interest1? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> points = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the whole interest object before TypenameAdapter2 reads it, so
                // that the nested reader may be rewound, and toJson uses the same wrapper.
                1 -> interest = TypenameAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Each !! throws NullPointerException if its field was absent, because neither points nor
        // interest has a default.
        return PurchaseStampBalanceQuery.PartialBookletTarget(
            points = points!!,
            interest = interest!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PurchaseStampBalanceQuery.PartialBookletTarget,
    ) {
        // Fields are written in RESPONSE_NAMES order, points first and then interest.
        writer.name("points")
        IntAdapter.toJson(writer, customScalarAdapters, value.points)
        writer.name("interest")
        TypenameAdapter2.obj(true).toJson(writer, customScalarAdapters, value.interest)
    }

    private val RESPONSE_NAMES = listOf("points", "interest")
}
