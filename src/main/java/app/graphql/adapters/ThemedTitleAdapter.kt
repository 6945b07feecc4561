package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery.HeroBanner
import app.graphql3.LoyaltyProgramQuery.HeroBannerThemeConfiguration

/**
 * Reads and writes a HeroBanner with a nullable title, an optional theme configuration and a
 * required image list.
 */
object ThemedTitleAdapter : Adapter3<HeroBanner> {
    val RESPONSE_NAMES: List<String> = listOf(
        "title",
        "themeConfiguration",
        "image",
    )

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): HeroBanner {
        // "title" and "themeConfiguration" may stay null when missing, since they pass into
        // HeroBanner unchecked.
        var title: String? = null
        var themeConfiguration: HeroBannerThemeConfiguration? = null
        var image: List<TypenameData>? = null
        // The loop ends on the first name outside RESPONSE_NAMES, as selectName returns an index
        // that no branch matches.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> themeConfiguration =
                    Adapters.nullable(Adapters.wrap(TypenameWrapperAdapter4, true)).fromJson(reader, customScalarAdapters)
                2 -> image =
                    Adapters.list(Adapters.wrap(TypenameDataAdapter, true)).fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }

        // Only "image" is required; a missing "image" throws, while an empty list is accepted.
        return HeroBanner(
            title = title,
            themeConfiguration = themeConfiguration,
            image = image!!,
        )
    }

    /**
     * Fields are always written in the order title, themeConfiguration, image, with null written
     * for a missing theme configuration.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HeroBanner,
    ) {
        writer.name("title")
        Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("themeConfiguration")
        Adapters.nullable(Adapters.wrap(TypenameWrapperAdapter4, true)).toJson(writer,
            customScalarAdapters, value.themeConfiguration)
        writer.name("image")
        Adapters.list(Adapters.wrap(TypenameDataAdapter, true)).toJson(writer,
            customScalarAdapters, value.image)
    }
}
