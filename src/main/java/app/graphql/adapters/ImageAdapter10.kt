/*
 * Reads and writes one advertisement image with four required fields, two strings and two ints.
 * Unlike the object adapters beside it, it is a class, with a shared instance and its field list
 * kept in the companion object; fromJson matches keys against that list by index.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchPersonalizedAdvertisementQuery

/**
 * One image of an advertisement's creative: `images(types: ["content"]) { type link height width }`.
 * CreativeAdapter reads it through [INSTANCE].
 */
class ImageAdapter10 : Adapter<FetchPersonalizedAdvertisementQuery.Image> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchPersonalizedAdvertisementQuery.Image {
        var type: String? = null
        var link: String? = null
        var height: Int? = null
        var width: Int? = null
        while (true) {
            // Indexes 0 to 3 follow RESPONSE_NAMES: type, link, height, width.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> height = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> width = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If any of the four fields is missing, its !! throws NullPointerException, so an image
        // without a size never reaches the model.
        return FetchPersonalizedAdvertisementQuery.Image(type = type!!, link = link!!, height = height!!, width = width!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchPersonalizedAdvertisementQuery.Image) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
        writer.name("height")
        IntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("width")
        IntAdapter.toJson(writer, customScalarAdapters, value.width)
    }

    /**
     * The class has no fields, so every instance behaves the same, and INSTANCE lets callers share
     * one instead of constructing new ones.
     */
    companion object {
        val INSTANCE = ImageAdapter10()
        val RESPONSE_NAMES = listOf("type", "link", "height", "width")
    }
}
