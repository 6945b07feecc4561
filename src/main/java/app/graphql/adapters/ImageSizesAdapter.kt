/*
 * Converts the image pack of the loyalty program query: three optional image sizes plus a required
 * viewing angle. small, medium and large each go to their own adapter wrapped with obj(true),
 * which buffers the nested object before the inner adapter reads it, and nullable(), so any size
 * may be JSON null. The angle is an enum matched by its raw string, and toJson mirrors fromJson
 * with the same wrappers and field order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery.ImagePack
import app.graphql3.LoyaltyProgramQuery.Large as LargeProductImage
import app.graphql3.LoyaltyProgramQuery.Medium
import app.graphql3.LoyaltyProgramQuery.Small as SmallProductImage
import app.model4.ProductImageAngle

object ImageSizesAdapter : Adapter<ImagePack> {
    val RESPONSE_NAMES = listOf("small", "medium", "large", "angle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImagePack {
        var small: SmallProductImage? = null
        var medium: Medium? = null
        var large: LargeProductImage? = null
        var angle: ProductImageAngle? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> small = SmallProductImageAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> medium = TypenameUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 -> large = LargeProductImageAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // reads the raw enum string; unmatched values fall back to UNKNOWN__
                3 -> angle = reader.nextString()!!.let { rawValue -> ProductImageAngle.values().firstOrNull { it.rawValue == rawValue } ?: ProductImageAngle.UNKNOWN__ }
                else -> break@loop
            }
        }

        // angle is the only required field, so a response without it throws here, while missing
        // sizes just leave nulls. A JSON null angle already fails earlier at nextString()!!.
        return ImagePack(small = small, medium = medium, large = large, angle = angle!!)

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImagePack) {
        writer.name("small")
        SmallProductImageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.small)
        writer.name("medium")
        TypenameUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.medium)
        writer.name("large")
        LargeProductImageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.large)
        writer.name("angle")
        // The enum is written as its rawValue, so an angle decoded as UNKNOWN__ is written back as
        // UNKNOWN__'s own rawValue and not as the string originally received.
        writer.value(value.angle.rawValue)
    }
}
