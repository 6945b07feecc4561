/*
 * Reads and writes the Discount object of BonusSegmentsQuery, which has two optional strings and a
 * required list of strings. fromJson fills one local per field as selectName reports that field's
 * index, then builds the model, and toJson emits the three names in a fixed order regardless of
 * the order they were read in.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BonusSegmentsQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

object DescriptionTitleAdapter : Adapter<BonusSegmentsQuery.Discount> {
    private val RESPONSE_NAMES: List<String> = listOf("description", "title", "extraDescriptions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusSegmentsQuery.Discount {
        var description: String? = null
        var title: String? = null
        var extraDescriptions: List<String>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // description and title use the nullable string adapter, so a JSON null and a
                // missing key both leave them null.
                0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // StringAdapter.list() expects an array of non-null strings; an empty array gives
                // an empty list, not null.
                2 -> extraDescriptions = StringAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // Only extraDescriptions is asserted with !!, so it must appear in the response even when
        // description and title do not.
        return BonusSegmentsQuery.Discount(
            description = description,
            title = title,
            extraDescriptions = extraDescriptions!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusSegmentsQuery.Discount) {
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("extraDescriptions")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.extraDescriptions)
    }
}
