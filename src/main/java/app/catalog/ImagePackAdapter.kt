/*
 * Converts one entry of the product image list to FenvoLorProductFragment.ImagePack and back.
 * angle is a required enum read from its raw string. medium is an optional object handed to
 * MediumAdapter.
 */
package app.catalog

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ProductImageAngle
import com.apollographql.apollo3.api.obj

object ImagePackAdapter : Adapter<FenvoLorProductFragment.ImagePack> {
  val RESPONSE_NAMES = listOf(
    "angle",
    "medium"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FenvoLorProductFragment.ImagePack {
    var angle: ProductImageAngle? = null
    var medium: FenvoLorProductFragment.Medium? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // nextString()!! fails on a null angle, and angle!! below fails when the name is absent.
        0 -> angle = ProductImageAngle.safeValueOf(reader.nextString()!!)
        // This call uses obj(true), unlike the other nested objects, because MediumAdapter rewinds
        // the reader and reads this object a second time.
        1 -> medium = MediumAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return FenvoLorProductFragment.ImagePack(
      angle = angle!!,
      medium = medium
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FenvoLorProductFragment.ImagePack
  ) {
    writer.name("angle")
    // rawValue gives back the raw form that safeValueOf accepted on read.
    writer.value(value.angle.rawValue)
    writer.name("medium")
    MediumAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.medium)
  }
}
