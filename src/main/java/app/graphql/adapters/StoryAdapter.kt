/*
 * Converts a recipe story of the bubbles list query between JSON and RecipeStory. fromJson reads
 * up to seven fields in any order, matches each name to its index in RESPONSE_NAMES and fills one
 * local variable per field, then requires every field except coverImage. Scalars use the built-in
 * Apollo adapters, the type and theme enums are matched by raw string, and nested objects go to
 * RangeAdapter, RecipeStoryItemAdapter and ImageAdapter2. toJson writes the same fields in list
 * order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery
import app.graphql3.BubblesListQuery.Active
import app.graphql3.BubblesListQuery.CoverImage
import app.graphql3.BubblesListQuery.RecipeStory
import app.model4.RecipeStoryCollectionTheme
import app.model4.RecipeStoryCollectionType

object StoryAdapter : Adapter<RecipeStory> {
    /**
     * Each name's position here must match its branch number in fromJson; reordering the list
     * alone would route values into the wrong fields.
     */
    val RESPONSE_NAMES = listOf("id", "title", "type", "theme", "active", "storyItems", "coverImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeStory {
        var id: Int? = null
        var title: String? = null
        var type: RecipeStoryCollectionType? = null
        var theme: RecipeStoryCollectionTheme? = null
        var active: Active? = null
        var storyItems: List<BubblesListQuery.StoryItem>? = null
        var coverImage: CoverImage? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // enum fields are read as raw strings; unmatched values fall back to UNKNOWN__
                2 -> type = reader.nextString()!!.let { rawValue -> RecipeStoryCollectionType.values().firstOrNull { it.rawValue == rawValue } ?: RecipeStoryCollectionType.UNKNOWN__ }
                3 -> theme = reader.nextString()!!.let { rawValue -> RecipeStoryCollectionTheme.values().firstOrNull { it.rawValue == rawValue } ?: RecipeStoryCollectionTheme.UNKNOWN__ }
                // active is a required object read without buffering, and with no nullable()
                // wrapper a JSON null here is not accepted.
                4 -> active = RangeAdapter.obj(false).fromJson(reader, customScalarAdapters)
                // Story items are buffered with obj(true) before RecipeStoryItemAdapter reads
                // them, and both the list and its elements are required.
                5 -> storyItems = RecipeStoryItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                6 -> coverImage = ImageAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If any of id, title, type, theme, active or storyItems is missing from the response, the
        // matching !! throws; only coverImage may stay null.
        return RecipeStory(
            id = id!!,
            title = title!!,
            type = type!!,
            theme = theme!!,
            active = active!!,
            storyItems = storyItems!!,
            coverImage = coverImage
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeStory) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("type")
        // Enums are written as their rawValue, so a value decoded as UNKNOWN__ is written back as
        // UNKNOWN__'s rawValue rather than the string received.
        writer.value(value.type.rawValue)
        writer.name("theme")
        writer.value(value.theme.rawValue)
        writer.name("active")
        RangeAdapter.obj(false).toJson(writer, customScalarAdapters, value.active)
        writer.name("storyItems")
        RecipeStoryItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.storyItems)
        writer.name("coverImage")
        ImageAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.coverImage)
    }
}
