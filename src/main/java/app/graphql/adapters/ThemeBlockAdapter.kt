/*
 * Converts a banner of LoyaltyProgramQuery between JSON and LoyaltyProgramQuery.Banner. Title,
 * body, theme configuration and cta may be null, while the image list is required. The three
 * nested object kinds go through their own adapters, each wrapped by obj(true), which buffers the
 * object so fragment adapters can rewind over it. fromJson accepts the fields in any order, and
 * toJson writes them in list order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ThemeBlockAdapter : Adapter<LoyaltyProgramQuery.Banner> {

    /**
     * selectName returns the position in this list, so "image" leads to branch 3 and "cta" to
     * branch 4.
     */
    val RESPONSE_NAMES = listOf("title", "themeConfiguration", "body", "image", "cta")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoyaltyProgramQuery.Banner {
        var title: String? = null
        var themeConfiguration: LoyaltyProgramQuery.ThemeConfiguration1? = null
        var body: String? = null
        var image: List<LoyaltyProgramQuery.Image>? = null
        var cta: LoyaltyProgramQuery.Cta? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> themeConfiguration =
                    TypedFragmentAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)

                2 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // list() reads a JSON array and wraps each element with obj(true). Without
                // nullable() a null array is not accepted, and an absent field leaves image null,
                // so the !! below throws.
                3 -> image = TypenameFragmentAdapter6.obj(true).list().fromJson(reader, customScalarAdapters)
                4 -> cta = TypenameWithInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Named arguments let the order here differ from the order of RESPONSE_NAMES without
        // mixing up fields.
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
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("themeConfiguration")
        TypedFragmentAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.themeConfiguration)

        writer.name("body")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)

        writer.name("image")
        TypenameFragmentAdapter6.obj(true).list().toJson(writer, customScalarAdapters, value.image)

        writer.name("cta")
        TypenameWithInfoAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.cta)
    }
}
