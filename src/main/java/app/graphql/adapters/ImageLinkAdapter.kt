/*
 * Reads and writes RecipeLaneRecommendationQuery.Preference objects, which hold three string
 * fields plus a nested image object. ImageSizeAdapter4 handles the image inside obj(false), which
 * supplies that object's braces. fromJson fills local variables as names arrive, in any order, and
 * then builds the result. toJson emits the four fields in responseNames order without the outer
 * braces, which the caller writes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeLaneRecommendationQuery

object ImageLinkAdapter : Adapter<RecipeLaneRecommendationQuery.Preference> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.Preference {
        var value: String? = null
        var url: String? = null
        var label: String? = null
        var image: RecipeLaneRecommendationQuery.Image? = null

        // Each branch index is the field's position in responseNames, so reordering that list
        // without changing these branches would send values to the wrong field.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> image = ImageSizeAdapter4.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four fields are required; if one never appeared, its !! throws NullPointerException.
        return RecipeLaneRecommendationQuery.Preference(
                value = value!!,
                url = url!!,
                label = label!!,
                image = image!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.Preference) {
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("label")
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("image")
        ImageSizeAdapter4.obj(false).toJson(writer, customScalarAdapters, value.image)
    }

    val responseNames = listOf(
            "value",
            "url",
            "label",
            "image")
}
