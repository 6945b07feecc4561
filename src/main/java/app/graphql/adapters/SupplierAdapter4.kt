package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery

/**
 * All three fields are optional, so a response with none of them still builds a BrandInfo.
 */
object SupplierAdapter4 : Adapter3<RecipeLaneRecommendationQuery.BrandInfo> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.BrandInfo {
        var logo: RecipeLaneRecommendationQuery.LogoInfo? = null
        var name: String? = null
        var supplier: RecipeLaneRecommendationQuery.SupplierInfo? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // logo and supplier use nullable wrappers, so JSON null and a missing key both
                // give null.
                0 -> logo = Adapters.nullable(Adapters.present(ImageSizeAdapter4, false)).fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                2 -> supplier = Adapters.nullable(Adapters.present(NameAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No `!!` here, so this object never fails on missing keys.
        return RecipeLaneRecommendationQuery.BrandInfo(logo, name, supplier)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.BrandInfo) {
        writer.name("logo")
        Adapters.nullable(Adapters.present(ImageSizeAdapter4, false)).toJson(writer, customScalarAdapters, value.logo)
        writer.name("name")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("supplier")
        Adapters.nullable(Adapters.present(NameAdapter, false)).toJson(writer, customScalarAdapters, value.supplier)
    }

    /**
     * The index order here is the order the when branches in fromJson expect.
     */
    val RESPONSE_NAMES: List<String> = listOf("logo", "name", "supplier")
}
