/*
 * Reads and writes BonusSegmentsQuery.Now as a __typename plus a fragment that AmountAdapter reads
 * from the same JSON object. fromJson reads the typename first and then rewinds so that
 * AmountAdapter sees the object from its start.
 */
package app.graphql.adapters

import app.ixnobex.AmountAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.BonusSegmentsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TypeNameFragmentAdapter : Adapter<BonusSegmentsQuery.Now> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusSegmentsQuery.Now {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind returns to the start of the current object, and without it AmountAdapter would
        // begin where the loop stopped.
        reader.rewind()
        val moneyFragment = AmountAdapter.fromJson(reader, customScalarAdapters)

        return BonusSegmentsQuery.Now(typename = typename!!, moneyFragment = moneyFragment)
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusSegmentsQuery.Now) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // AmountAdapter writes its fields into the same object after __typename, with no nested
        // name in between.
        AmountAdapter.toJson(writer, customScalarAdapters, value.moneyFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
