/*
 * Maps LoyaltyProgramQuery.Content, a page made of a title, an easterEgg string and eight optional
 * nested sections, to and from JSON. Each section goes to its own adapter, wrapped by obj() to
 * open and close the inner object and by nullable() so that a JSON null becomes a Kotlin null.
 * fromJson accepts the keys in any order and builds Content only after the object ends, while
 * toJson writes them in the order of RESPONSE_NAMES. Every field is optional, so no key is checked
 * for presence.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.LoyaltyProgramQuery

object PageAdapter : com.apollographql.apollo3.api.Adapter<LoyaltyProgramQuery.Content> {
    /**
     * The positions in this list are the indexes fromJson switches on. Adding or moving a key
     * means renumbering the when branches and updating toJson to match.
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
        // selectName skips unknown keys, and a key seen twice keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the whole themeConfiguration object before
                // TypenameFragmentAdapter8 reads it. Most of the other sections are read straight
                // from the stream.
                1 -> themeConfiguration = TypenameFragmentAdapter8.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 -> about = BodyAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                3 -> stamps = StampCardAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> banner = ThemeBlockAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                5 -> heroBanner = ThemedTitleAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                6 -> links = TermsAndDetailsAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // cta is also buffered, through obj(true), before TypenameWithInfoAdapter reads
                // it.
                7 -> cta = TypenameWithInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                8 -> faq = SearchQuestionsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                9 -> easterEgg = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response with none of these keys still succeeds and yields a Content whose ten fields
        // are all null.
        return LoyaltyProgramQuery.Content(title, themeConfiguration, about, stamps, banner, heroBanner, links, cta, faq, easterEgg)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: LoyaltyProgramQuery.Content) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("themeConfiguration")
        TypenameFragmentAdapter8.obj(true).nullable().toJson(writer, customScalarAdapters, value.themeConfiguration)
        writer.name("about")
        BodyAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.about)
        writer.name("stamps")
        StampCardAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.stamps)
        writer.name("banner")
        ThemeBlockAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.banner)
        writer.name("heroBanner")
        ThemedTitleAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.heroBanner)
        writer.name("links")
        TermsAndDetailsAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.links)
        writer.name("cta")
        TypenameWithInfoAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.cta)
        writer.name("faq")
        SearchQuestionsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.faq)
        writer.name("easterEgg")
        // easterEgg is written last, so the output key order always matches RESPONSE_NAMES.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.easterEgg)
    }
}
