package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.MyRecipeCategoriesOverviewQuery

/**
 * Maps a Recipe that carries only its image renditions.
 */
object ImagesAdapter : Adapter3<MyRecipeCategoriesOverviewQuery.Recipe> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MyRecipeCategoriesOverviewQuery.Recipe {
        var images: List<MyRecipeCategoriesOverviewQuery.ImageRendition>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Uses a list without a nullable wrapper, so images must be a JSON array. An empty
                // array is a valid value.
                0 -> images = Adapters.list(Adapters.present(ImageRenditionAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without images throws on `!!`.
        return MyRecipeCategoriesOverviewQuery.Recipe(images!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyRecipeCategoriesOverviewQuery.Recipe) {
        writer.name("images")
        Adapters.list(Adapters.present(ImageRenditionAdapter, false)).toJson(writer, customScalarAdapters, value.images)
    }

    val RESPONSE_NAMES: List<String> = listOf("images")
}
