package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.BonusSegmentsQuery

/**
 * "description" and "title" may be absent or null, but "extraDescriptions" is required.
 */
object DescriptionTitleAdapter : Adapter<BonusSegmentsQuery.Discount2> {
    private val RESPONSE_NAMES: List<String> = listOf("description", "title", "extraDescriptions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusSegmentsQuery.Discount2 {
        var description: String? = null
        var title: String? = null
        var extraDescriptions: List<String>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // typedStringAdapter is used for the two fields that may stay null.
                0 -> description = Adapters.typedStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = Adapters.typedStringAdapter.fromJson(reader, customScalarAdapters)
                // Each list element goes through the plain stringAdapter. An empty JSON array
                // gives an empty list, not null.
                2 -> extraDescriptions = Adapters.list(Adapters.stringAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // Only extraDescriptions is asserted; a missing list throws NullPointerException.
        return BonusSegmentsQuery.Discount2(
            description = description,
            title = title,
            extraDescriptions = extraDescriptions!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusSegmentsQuery.Discount2) {
        writer.name("description")
        Adapters.typedStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("title")
        Adapters.typedStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("extraDescriptions")
        // Written with the same list adapter as in fromJson so the list reads back the same.
        Adapters.list(Adapters.stringAdapter).toJson(writer, customScalarAdapters, value.extraDescriptions)
    }
}
