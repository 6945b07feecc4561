package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.BubblesListQuery
import app.graphql3.BubblesListQuery.Active
import app.graphql3.BubblesListQuery.CoverImage
import app.graphql3.BubblesListQuery.RecipeStory
import app.model4.RecipeStoryCollectionTheme
import app.model4.RecipeStoryCollectionType

/**
 * Reads a recipe story with seven fields; all but coverImage are required.
 */
object RecipeStoryAdapter : b_2<RecipeStory> {
    val RESPONSE_NAMES = listOf("id", "title", "type", "theme", "active", "storyItems", "coverImage")

    override fun a(reader: f_2, customScalarAdapters: p_2): RecipeStory {
        var id: Int? = null
        var title: String? = null
        var type: RecipeStoryCollectionType? = null
        var theme: RecipeStoryCollectionTheme? = null
        var active: Active? = null
        var storyItems: List<BubblesListQuery.RecipeStoryItem>? = null
        var coverImage: CoverImage? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> id = d_2.b.a(reader, customScalarAdapters)
                1 -> title = d_2.a.a(reader, customScalarAdapters)
                // enum fields are read as raw strings; unmatched values fall back to UNKNOWN__
                2 -> type = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters").let { rawValue -> RecipeStoryCollectionType.values().firstOrNull { it.rawValue == rawValue } ?: RecipeStoryCollectionType.UNKNOWN__ }
                // Like type, an unknown theme string becomes UNKNOWN__ rather than failing, so a
                // value added later on the server still parses.
                3 -> theme = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters").let { rawValue -> RecipeStoryCollectionTheme.values().firstOrNull { it.rawValue == rawValue } ?: RecipeStoryCollectionTheme.UNKNOWN__ }
                // active is not nullable-wrapped, so an explicit null is rejected and a missing
                // key fails at the !! below.
                4 -> active = d_2.c(ActiveAdapter, false).a(reader, customScalarAdapters)
                // Story items are required and use the true flag on their element adapter; the
                // list cannot be null but may be empty.
                5 -> storyItems = d_2.a(d_2.c(RecipeStoryItemAdapter, true)).a(reader, customScalarAdapters)
                6 -> coverImage = d_2.b(d_2.c(CoverImageAdapter, false)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Any required key absent from the response throws a NullPointerException here; only
        // coverImage may be missing.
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

    override fun b(writer: g_2, customScalarAdapters: p_2, value: RecipeStory) {
        writer.J1("id")
        d_2.b.b(writer, customScalarAdapters, value.id)
        writer.J1("title")
        d_2.a.b(writer, customScalarAdapters, value.title)
        writer.J1("type")
        // Enums are written as rawValue, so an UNKNOWN__ value is written as its own rawValue, not
        // the unmatched server string.
        writer.S2(value.type.rawValue)
        writer.J1("theme")
        writer.S2(value.theme.rawValue)
        writer.J1("active")
        d_2.c(ActiveAdapter, false).b(writer, customScalarAdapters, value.active)
        writer.J1("storyItems")
        d_2.a(d_2.c(RecipeStoryItemAdapter, true)).b(writer, customScalarAdapters, value.storyItems)
        writer.J1("coverImage")
        d_2.b(d_2.c(CoverImageAdapter, false)).b(writer, customScalarAdapters, value.coverImage)
    }
}
