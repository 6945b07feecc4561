package app.graphql.adapters

import app.graphql3.LoyaltyProgramQuery

/**
 * Every field of the loyalty page content is optional, so missing fields never fail the read.
 */
object PageAdapter : com.apollographql.apollo3.api.Adapter<LoyaltyProgramQuery.Content> {
    /**
     * Index order here must match the branches in a; inserting a name shifts every later index.
     */
    val RESPONSE_NAMES = listOf(
      "title",
      "themeConfiguration",
      "about",
      "stamps",
      "banner",
      "heroBanner",
      "links",
      "cta",
      "faq",
      "easterEgg",
    )

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): LoyaltyProgramQuery.Content {
        var title: String? = null
        var themeConfiguration: LoyaltyProgramQuery.ThemeConfiguration? = null
        var about: LoyaltyProgramQuery.About? = null
        var stamps: LoyaltyProgramQuery.Stamps? = null
        var banner: LoyaltyProgramQuery.Banner? = null
        var heroBanner: LoyaltyProgramQuery.HeroBanner? = null
        var links: LoyaltyProgramQuery.Links? = null
        var cta: LoyaltyProgramQuery.Cta? = null
        var faq: LoyaltyProgramQuery.Faq? = null
        var easterEgg: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
                // This and cta pass true to the object adapter, unlike the other nested objects,
                // which pass false; keep the flag the same in b.
                1 -> themeConfiguration = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageThemeConfigurationAdapter, true)).fromJson(reader, customScalarAdapters)
                2 -> about = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageAboutAdapter, false)).fromJson(reader, customScalarAdapters)
                3 -> stamps = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageStampsAdapter, false)).fromJson(reader, customScalarAdapters)
                4 -> banner = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageBannerAdapter, false)).fromJson(reader, customScalarAdapters)
                5 -> heroBanner = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageHeroBannerAdapter, false)).fromJson(reader, customScalarAdapters)
                6 -> links = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageLinksAdapter, false)).fromJson(reader, customScalarAdapters)
                7 -> cta = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageCtaAdapter, true)).fromJson(reader, customScalarAdapters)
                8 -> faq = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageFaqAdapter, false)).fromJson(reader, customScalarAdapters)
                // easterEgg uses the same nullable string adapter as title.
                9 -> easterEgg = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is forced non-null, so an empty object gives a Content with all nulls.
        return LoyaltyProgramQuery.Content(title, themeConfiguration, about, stamps, banner, heroBanner, links, cta, faq, easterEgg)
    }

    /**
     * Write flags must match the read flags field for field, or the output will not read back the
     * same.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: LoyaltyProgramQuery.Content) {
        writer.name("title")
        com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.title)
        writer.name("themeConfiguration")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageThemeConfigurationAdapter, true)).toJson(writer, customScalarAdapters, value.themeConfiguration)
        writer.name("about")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageAboutAdapter, false)).toJson(writer, customScalarAdapters, value.about)
        writer.name("stamps")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageStampsAdapter, false)).toJson(writer, customScalarAdapters, value.stamps)
        writer.name("banner")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageBannerAdapter, false)).toJson(writer, customScalarAdapters, value.banner)
        writer.name("heroBanner")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageHeroBannerAdapter, false)).toJson(writer, customScalarAdapters, value.heroBanner)
        writer.name("links")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageLinksAdapter, false)).toJson(writer, customScalarAdapters, value.links)
        writer.name("cta")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageCtaAdapter, true)).toJson(writer, customScalarAdapters, value.cta)
        writer.name("faq")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PageFaqAdapter, false)).toJson(writer, customScalarAdapters, value.faq)
        writer.name("easterEgg")
        com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.easterEgg)
    }
}
