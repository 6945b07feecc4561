/*
 * Converts between a JSON object holding one integer "cook" field and a MemberRecipeQuery.Time.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MemberRecipeQuery

/** Reads and writes the cook time of a recipe. */
object CookAdapter3 : Adapter<MemberRecipeQuery.Time> {
    val RESPONSE_NAMES = listOf("cook")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberRecipeQuery.Time {
        var cook: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For {"cook": 25}, IntAdapter yields 25, and the next selectName result, which is
                // not 0, ends the loop.
                0 -> cook = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "cook" leaves the local null, and the !! then throws rather than building a
        // Time.
        return MemberRecipeQuery.Time(
            cook = cook!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberRecipeQuery.Time) {
        writer.name("cook")
        IntAdapter.toJson(writer, customScalarAdapters, value.cook)
    }

}
