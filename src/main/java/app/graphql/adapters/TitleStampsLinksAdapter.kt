/*
 * Converts LoyaltyProgramContentQuery's Content object, which is made of an optional title string
 * and two optional nested objects, stamps and links. The nested objects go through
 * StampCardAdapter and TermsAndConditionsAdapter2, each wrapped with obj(false) and nullable() in
 * both directions, so reading and writing match.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.LoyaltyProgramContentQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TitleStampsLinksAdapter : Adapter<LoyaltyProgramContentQuery.Content> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoyaltyProgramContentQuery.Content {
        var title: String? = null
        var stamps: LoyaltyProgramContentQuery.Stamps? = null
        var links: LoyaltyProgramContentQuery.Links? = null

        // Fields are accepted in any order. Each matched index fills one variable, and any other
        // result ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> stamps = StampCardAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                2 -> links = TermsAndConditionsAdapter2.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Every field may be null, so a Content is built even from an empty object.
        return LoyaltyProgramContentQuery.Content(
            title = title,
            stamps = stamps,
            links = links
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyProgramContentQuery.Content,
    ) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("stamps")
        // The nullable() wrapper writes a null stamps or links as JSON null.
        StampCardAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.stamps)

        writer.name("links")
        TermsAndConditionsAdapter2.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.links)
    }

    private val RESPONSE_NAMES = listOf("title", "stamps", "links")
}
