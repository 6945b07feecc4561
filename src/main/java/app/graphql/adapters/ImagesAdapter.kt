/*
 * Converts a MyRecipeCategoriesOverviewQuery recipe, whose only field is a required list of image
 * objects, to and from JSON. Each image in the list is handed to ImageRenditionAdapter2.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MyRecipeCategoriesOverviewQuery
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

object ImagesAdapter : Adapter<MyRecipeCategoriesOverviewQuery.Recipe> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyRecipeCategoriesOverviewQuery.Recipe {
        var images: List<MyRecipeCategoriesOverviewQuery.Image2>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each list item is an object that ImageRenditionAdapter2 reads without buffering.
                // A JSON null, either for the array or for an item, fails the read.
                0 -> images = ImageRenditionAdapter2.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An object without images throws NullPointerException, while an empty array gives a
        // Recipe with no images.
        return MyRecipeCategoriesOverviewQuery.Recipe(images!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyRecipeCategoriesOverviewQuery.Recipe) {
        writer.name("images")
        ImageRenditionAdapter2.obj(false).list().toJson(writer, customScalarAdapters, value.images)
    }

    val RESPONSE_NAMES: List<String> = listOf("images")
}
