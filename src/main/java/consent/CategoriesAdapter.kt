/*
 * Converts the CommunicationConsentCommunicationTopicsDescription object, whose only key is
 * categories, and hands that nested object to InformationAdapter in both directions.
 */
package consent

import app.consent.GetCommunicationConsentQuery.Categories
import app.consent.GetCommunicationConsentQuery.CommunicationConsentCommunicationTopicsDescription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CategoriesAdapter: Adapter<CommunicationConsentCommunicationTopicsDescription> {
    @JvmField
    val fieldNames = listOf("categories")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CommunicationConsentCommunicationTopicsDescription {
        var categories: Categories? = null
        // selectName returns 0 for each categories key and another value once none are left, so a
        // repeated key keeps the last object read.
        while (reader.selectName(fieldNames) == 0) {
            // obj(false) opens and closes the nested object without buffering it, since
            // InformationAdapter itself never rewinds.
            categories = InformationAdapter.obj(false).fromJson(reader, customScalarAdapters)
        }
        // A response without categories makes the !! throw instead of giving an empty description.
        return CommunicationConsentCommunicationTopicsDescription(
          categories = categories!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommunicationConsentCommunicationTopicsDescription
    ) {
        writer.name("categories")
        InformationAdapter.obj(false).toJson(writer, customScalarAdapters, value.categories)
    }
}
