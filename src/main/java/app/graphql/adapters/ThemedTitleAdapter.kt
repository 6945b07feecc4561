/*
 * Maps the loyalty program's HeroBanner to and from JSON: an optional title string, an optional
 * theme configuration and a required list of images. Both nested parts are wrapped with obj(true),
 * which buffers each object before handing it to TypenameWrapperAdapter4 or
 * TypenameDataAdapter.INSTANCE. Those adapters therefore get a reader that can be rewound over the
 * object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery.HeroBanner
import app.graphql3.LoyaltyProgramQuery
import app.graphql3.LoyaltyProgramQuery.ThemeConfiguration2 as HeroBannerThemeConfiguration
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ThemedTitleAdapter : Adapter<HeroBanner> {
    val RESPONSE_NAMES: List<String> = listOf(
        "title",
        "themeConfiguration",
        "image",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HeroBanner {
        var title: String? = null
        var themeConfiguration: HeroBannerThemeConfiguration? = null
        var image: List<LoyaltyProgramQuery.Image1>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // title uses NullableStringAdapter, so a JSON null is accepted, and a missing key
                // also leaves it null. The same holds for themeConfiguration through nullable().
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> themeConfiguration =
                    TypenameWrapperAdapter4.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 -> image =
                    TypenameDataAdapter.INSTANCE.obj(true).list().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }

        // Only image is checked with !!. A null title or themeConfiguration still makes a valid
        // HeroBanner, but an absent image key throws NullPointerException. An empty image array
        // gives an empty list.
        return HeroBanner(
            title = title,
            themeConfiguration = themeConfiguration,
            image = image!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HeroBanner,
    ) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("themeConfiguration")
        TypenameWrapperAdapter4.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.themeConfiguration)
        writer.name("image")
        TypenameDataAdapter.INSTANCE.obj(true).list().toJson(writer,
            customScalarAdapters, value.image)
    }
}
