/*
 * Converts between SearchProductFragment.ImagePack and a JSON object with "angle" and "medium"
 * fields. The angle string is matched against ProductImageAngle raw values, and medium is handed
 * to TypenameAdapter. An absent or null medium is allowed, but angle is required.
 */
package app.catalog

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ProductImageAngle

object AngleMediumAdapter : Adapter<SearchProductFragment.ImagePack> {
    val KEYS: List<String> = listOf("angle", "medium")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProductFragment.ImagePack {
        var angle: ProductImageAngle? = null
        var medium: SearchProductFragment.Medium? = null
        while (true) {
            // Index 0 means "angle" and index 1 means "medium", following the order of KEYS. Any
            // other result ends the object.
            when (reader.selectName(KEYS)) {
                0 -> {
                    // Scans every constant in turn, so the first constant whose rawValue equals
                    // the string wins.
                    val s = reader.nextString()!!
                    val values = ProductImageAngle.values()
                    angle = null
                    for (v in values) {
                        if (v.rawValue == s) {
                            angle = v
                            break
                        }
                    }
                    // Raw values without a matching constant fall back to UNKNOWN__
                    if (angle == null) {
                        angle = ProductImageAngle.UNKNOWN__
                    }
                }
                // Wrapped with obj(true), which is the buffered form. TypenameAdapter relies on
                // that buffering when it rewinds to reread the same object.
                1 -> medium = TypenameAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> return SearchProductFragment.ImagePack(angle!!, medium)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProductFragment.ImagePack) {
        val imagePack = value as SearchProductFragment.ImagePack
        writer.name("angle")
        writer.value(imagePack.angle.rawValue)
        // The "medium" name is always written, and a null medium goes out as a JSON null.
        writer.name("medium")
        TypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, imagePack.medium)
    }
}
