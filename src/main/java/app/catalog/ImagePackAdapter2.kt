/*
 * Maps a product image entry, an angle plus an optional medium image, to SearchProduct.ImagePack
 * and back. The angle is read as a bare string into the ProductCardImageAngle enum, and medium
 * goes through ImageAdapter wrapped by obj and nullable.
 */
package app.catalog

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.model4.ProductCardImageAngle

object ImagePackAdapter2 : com.apollographql.apollo3.api.Adapter<SearchProduct.ImagePack> {
    val RESPONSE_NAMES = listOf("angle", "medium")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): SearchProduct.ImagePack {
        var angle: ProductCardImageAngle? = null
        var medium: SearchProduct.Medium? = null

        while(true) {
            // A JSON null angle fails at nextString()!!. A missing angle key leaves angle null, so
            // the !! below throws. medium may be absent or null.
            when(reader.selectName(RESPONSE_NAMES)) {
                // Raw values without a matching constant map to UNKNOWN__
                0 -> angle = ProductCardImageAngle.safeValueOf(reader.nextString()!!)
                1 -> medium = ImageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SearchProduct.ImagePack(angle!!, medium)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: SearchProduct.ImagePack) {
        writer.name("angle")
        // The enum is written through its rawValue rather than through an adapter, mirroring the
        // plain string read in fromJson.
        writer.value(value.angle.rawValue)
        writer.name("medium")
        ImageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.medium)
    }
}
