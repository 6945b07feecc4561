/*
 * Reads LoyaltyProgramQuery.ThemeConfiguration1, which pairs its __typename with a
 * theme-configuration fragment that ThemeAdapter parses from the same JSON object. fromJson makes
 * two passes: the loop first picks out __typename, then the reader is rewound so ThemeAdapter
 * reads the object from its start. toJson writes __typename and then lets ThemeAdapter add its
 * fields to the same object.
 */
package app.graphql.adapters

import app.ixnobex.ThemeAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.StringAdapter

object TypedFragmentAdapter2: Adapter<LoyaltyProgramQuery.ThemeConfiguration1> {

    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramQuery.ThemeConfiguration1 {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        val contentThemeConfigurationFragment = reader.run {
            // Without the rewind, ThemeAdapter would start after keys the loop has already
            // consumed, so this step needs a reader that supports rewind.
            rewind()

            ThemeAdapter.fromJson(this, customScalarAdapters)
        }
        // __typename!! throws when the object carried no __typename key.
        return LoyaltyProgramQuery.ThemeConfiguration1(
                __typename = __typename!!,
                contentThemeConfigurationFragment = contentThemeConfigurationFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramQuery.ThemeConfiguration1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        ThemeAdapter.toJson(writer, customScalarAdapters, value.contentThemeConfigurationFragment)
    }
}
