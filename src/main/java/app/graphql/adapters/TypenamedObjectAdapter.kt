/*
 * Reads the Now object of the loyalty program query in two passes over the same JSON object. The
 * first pass takes only "__typename". After a rewind, AmountAdapter reads the whole object again
 * to build the money fragment.
 */
package app.graphql.adapters

import app.ixnobex.AmountAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery.Now
import com.apollographql.apollo3.api.AnyAdapter

object TypenamedObjectAdapter : Adapter<Now> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Now {
        var typeName: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The cast requires __typename to be a JSON string; any other value throws
                // ClassCastException.
                0 -> typeName = AnyAdapter.fromJson(reader, customScalarAdapters) as String

                else -> break@loop
            }
        }
        // rewind() puts the reader back at the start of the current object, so AmountAdapter sees
        // every field, including those the loop passed. Without it, the fragment read would begin
        // partway through the object.
        reader.rewind()
        val moneyFragment = AmountAdapter.fromJson(reader, customScalarAdapters)
        return Now(
            __typename = typeName!!,
            moneyFragment = moneyFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Now) {
        writer.name("__typename")
        AnyAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before this call, so AmountAdapter writes the fragment's fields
        // directly into the same object as "__typename".
        AmountAdapter.toJson(writer, customScalarAdapters, value.moneyFragment)
    }
}
