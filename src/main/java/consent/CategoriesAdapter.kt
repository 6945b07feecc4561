package consent

import app.consent.GetCommunicationConsentQuery.Categories
import app.consent.GetCommunicationConsentQuery.CommunicationConsentCommunicationTopicsDescription
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter

/**
 * Reads the topics description object, whose only field is categories.
 */
object CategoriesAdapter: Adapter3<CommunicationConsentCommunicationTopicsDescription> {
    @JvmField
    val fieldNames = listOf("categories")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): CommunicationConsentCommunicationTopicsDescription {
        var categories: Categories? = null
        // A repeated categories key overwrites the earlier one; the loop ends on any other name.
        while (reader.selectName(fieldNames) == 0) {
            categories = Adapters.obj(InformationAdapter, false).fromJson(reader, customScalarAdapters)
        }
        // Throws when categories was missing, since the data class requires it.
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
        // Wrapped with false because Categories itself is not reread, only its children.
        Adapters.obj(InformationAdapter, false).toJson(writer, customScalarAdapters, value.categories)
    }
}
