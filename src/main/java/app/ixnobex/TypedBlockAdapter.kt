/*
 * Reads BonusProductFragment.Now from one JSON object in two passes. The first pass takes its
 * __typename; after a rewind, AmountAdapter reads the money fields from the same object. toJson
 * writes both parts into that single object, so the output is flat.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedBlockAdapter : Adapter<BonusProductFragment.Now> {

    val TYPENAME_FIELD = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusProductFragment.Now {
        var __typename: String? = null

        // The loop stops at the first key other than __typename and leaves the rest of the object
        // for the second pass.
        while (reader.selectName(TYPENAME_FIELD) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // the fragment fields are read from the same object again
        reader.rewind()
        val moneyFragment = AmountAdapter.fromJson(reader, customScalarAdapters)
        // Throws NullPointerException when the reader supplied no __typename.
        return BonusProductFragment.Now(__typename!!, moneyFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusProductFragment.Now) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The money fields follow __typename directly, with no nested object between them.
        AmountAdapter.toJson(writer, customScalarAdapters, value.moneyFragment)
    }
}
