/*
 * Maps between JSON and BonusProductFragment.ImagePack. Each key is routed by its index in
 * RESPONSE_NAMES to the adapter for that field, and the loop ends at the first result outside the
 * list. toJson writes all four keys, including a null for each missing rendition.
 */
package app.ixnobex

import app.model4.ProductImageAngle
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * One image pack of a bonus product (`ProductAdapter`): its small, medium and large renditions,
 * each optional and read buffered as its image fragment reads the object again, and the required
 * angle, whose unknown values read as UNKNOWN__.
 */
object ImageSizesAdapter : Adapter<BonusProductFragment.ImagePack> {
    /**
     * The list order fixes the when indices below: small 0, medium 1, large 2, angle 3. Changing
     * the list means changing the branches too.
     */
    val RESPONSE_NAMES = listOf("small", "medium", "large", "angle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusProductFragment.ImagePack {
        var small: BonusProductFragment.Small? = null
        var medium: BonusProductFragment.Medium? = null
        var large: BonusProductFragment.Large? = null
        var angle: ProductImageAngle? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so that SmallImageAdapter can rewind inside
                // it. nullable() passes a JSON null through as null.
                0 -> small = SmallImageAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> medium = ItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 -> large = ItemNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // The raw string is compared with each constant's rawValue. A string that no
                // constant carries becomes UNKNOWN__ instead of failing, and the !! throws on a
                // null string.
                3 -> angle = reader.nextString()!!.let { rawValue -> ProductImageAngle.values().firstOrNull { it.rawValue == rawValue } ?: ProductImageAngle.UNKNOWN__ }
                else -> break
            }
        }
        return BonusProductFragment.ImagePack(
            small = small,
            medium = medium,
            large = large,
            angle = angle!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusProductFragment.ImagePack) {
        writer.name("small")
        SmallImageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.small)
        writer.name("medium")
        ItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.medium)
        writer.name("large")
        ItemNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.large)
        writer.name("angle")
        // Only the rawValue is written, so an angle read as UNKNOWN__ goes out as UNKNOWN__'s
        // rawValue, not as the string that was received.
        writer.value(value.angle.rawValue)
    }
}
