package app.graphql.adapters

import app.graphql3.LoyaltyProgramQuery

/**
 * Every field of the loyalty page content is optional, so missing fields never fail the read.
 */
object PageAdapter : G6.b_2<LoyaltyProgramQuery.Content> {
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

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): LoyaltyProgramQuery.Content {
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
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> title = G6.d_2.f.a(reader, customScalarAdapters)
                // This and cta pass true to the object adapter, unlike the other nested objects,
                // which pass false; keep the flag the same in b.
                1 -> themeConfiguration = G6.d_2.b(G6.d_2.c(PageThemeConfigurationAdapter, true)).a(reader, customScalarAdapters)
                2 -> about = G6.d_2.b(G6.d_2.c(PageAboutAdapter, false)).a(reader, customScalarAdapters)
                3 -> stamps = G6.d_2.b(G6.d_2.c(PageStampsAdapter, false)).a(reader, customScalarAdapters)
                4 -> banner = G6.d_2.b(G6.d_2.c(PageBannerAdapter, false)).a(reader, customScalarAdapters)
                5 -> heroBanner = G6.d_2.b(G6.d_2.c(PageHeroBannerAdapter, false)).a(reader, customScalarAdapters)
                6 -> links = G6.d_2.b(G6.d_2.c(PageLinksAdapter, false)).a(reader, customScalarAdapters)
                7 -> cta = G6.d_2.b(G6.d_2.c(PageCtaAdapter, true)).a(reader, customScalarAdapters)
                8 -> faq = G6.d_2.b(G6.d_2.c(PageFaqAdapter, false)).a(reader, customScalarAdapters)
                // easterEgg uses the same nullable string adapter as title.
                9 -> easterEgg = G6.d_2.f.a(reader, customScalarAdapters)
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
    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: LoyaltyProgramQuery.Content) {
        writer.J1("title")
        G6.d_2.f.b(writer, customScalarAdapters, value.title)
        writer.J1("themeConfiguration")
        G6.d_2.b(G6.d_2.c(PageThemeConfigurationAdapter, true)).b(writer, customScalarAdapters, value.themeConfiguration)
        writer.J1("about")
        G6.d_2.b(G6.d_2.c(PageAboutAdapter, false)).b(writer, customScalarAdapters, value.about)
        writer.J1("stamps")
        G6.d_2.b(G6.d_2.c(PageStampsAdapter, false)).b(writer, customScalarAdapters, value.stamps)
        writer.J1("banner")
        G6.d_2.b(G6.d_2.c(PageBannerAdapter, false)).b(writer, customScalarAdapters, value.banner)
        writer.J1("heroBanner")
        G6.d_2.b(G6.d_2.c(PageHeroBannerAdapter, false)).b(writer, customScalarAdapters, value.heroBanner)
        writer.J1("links")
        G6.d_2.b(G6.d_2.c(PageLinksAdapter, false)).b(writer, customScalarAdapters, value.links)
        writer.J1("cta")
        G6.d_2.b(G6.d_2.c(PageCtaAdapter, true)).b(writer, customScalarAdapters, value.cta)
        writer.J1("faq")
        G6.d_2.b(G6.d_2.c(PageFaqAdapter, false)).b(writer, customScalarAdapters, value.faq)
        writer.J1("easterEgg")
        G6.d_2.f.b(writer, customScalarAdapters, value.easterEgg)
    }
}
