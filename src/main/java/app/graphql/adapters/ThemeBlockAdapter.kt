package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.LoyaltyProgramQuery

/**
 * Only "image" is required; title, body, theme and cta may all be null.
 */
object ThemeBlockAdapter : Adapter<LoyaltyProgramQuery.Banner> {

    val RESPONSE_NAMES = listOf("title", "themeConfiguration", "body", "image", "cta")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoyaltyProgramQuery.Banner {
        var title: String? = null
        var themeConfiguration: LoyaltyProgramQuery.BannerThemeConfiguration? = null
        var body: String? = null
        // Elements are typed Any, so whatever TypenameFragmentAdapter6 returns is stored
        // unchanged.
        var image: List<Any>? = null
        var cta: LoyaltyProgramQuery.Cta? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> themeConfiguration =
                    Adapters.nullable(Adapters.obj(TypedFragmentAdapter2, true)).fromJson(reader, customScalarAdapters)

                2 -> body = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The list itself is not nullable: a JSON null or missing "image" fails here or at
                // the !! below.
                3 -> image = Adapters.list(Adapters.obj(TypenameFragmentAdapter6, true)).fromJson(reader, customScalarAdapters)
                4 -> cta = Adapters.nullable(Adapters.obj(TypenameWithInfoAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Arguments are named, so their order differs from RESPONSE_NAMES without effect.
        return LoyaltyProgramQuery.Banner(
            title = title,
            body = body,
            image = image!!,
            cta = cta,
            themeConfiguration = themeConfiguration,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyProgramQuery.Banner,
    ) {
        writer.name("title")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("themeConfiguration")
        Adapters.nullable(Adapters.obj(TypedFragmentAdapter2, true)).toJson(writer, customScalarAdapters, value.themeConfiguration)

        writer.name("body")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)

        writer.name("image")
        Adapters.list(Adapters.obj(TypenameFragmentAdapter6, true)).toJson(writer, customScalarAdapters, value.image)

        writer.name("cta")
        Adapters.nullable(Adapters.obj(TypenameWithInfoAdapter, true)).toJson(writer, customScalarAdapters, value.cta)
    }
}
