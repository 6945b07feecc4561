/*
 * Parses and writes the stamp settings of the loyalty-program content query: an optional
 * stamps-per-card count and a required list of stamp images, each handed to FragmentAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.LoyaltyProgramContentQuery

object StampCardAdapter : Adapter<LoyaltyProgramContentQuery.Stamps> {
    val RESPONSE_NAMES = listOf("stampsPerCard", "stampImage")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramContentQuery.Stamps {
        var stampsPerCard: Int? = null
        var stampImage: List<LoyaltyProgramContentQuery.StampImage>? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableIntAdapter accepts a JSON null, so stampsPerCard may remain null.
                0 -> stampsPerCard = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // list() reads a JSON array and runs the buffered FragmentAdapter on every
                // element; without nullable(), neither the array nor its entries may be null.
                1 -> stampImage = FragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An empty array passes the !! as an empty list; only a missing stampImage key fails here.
        return LoyaltyProgramContentQuery.Stamps(stampsPerCard = stampsPerCard, stampImage = stampImage!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramContentQuery.Stamps) {
        writer.name("stampsPerCard")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.stampsPerCard)
        writer.name("stampImage")
        FragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.stampImage)
    }
}
