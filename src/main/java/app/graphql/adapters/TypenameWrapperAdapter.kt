/*
 * Reads an Image2 of LoyaltyProgramsQuery, whose object carries "__typename" together with the
 * fields of an ImageFragment. fromJson reads __typename, rewinds the reader, and has
 * ImageAdapter7.readImage read the same object. toJson writes __typename and then the image fields
 * into that one object.
 */
package app.graphql.adapters

import app.ixnobex.ImageAdapter7
import app.ixnobex.ImageFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramsQuery
import com.apollographql.apollo3.api.StringAdapter

object TypenameWrapperAdapter : Adapter<LoyaltyProgramsQuery.Image2> {
  private val RESPONSE_KEYS = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyProgramsQuery.Image2 {
    var typename: String? = null
    // The last "__typename" found is kept, and any other selectName result ends the loop.
    while(reader.selectName(RESPONSE_KEYS)==0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Rewinding to the start of the object lets readImage see every field, including ones that
    // came before or after __typename.
    reader.rewind()
    // ImageAdapter7 is used through readImage and writeImage rather than fromJson and toJson, and
    // the two calls are paired across the two methods here.
    val imageFragment: ImageFragment = ImageAdapter7.readImage(reader, customScalarAdapters)
    return LoyaltyProgramsQuery.Image2(typename!!, imageFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyProgramsQuery.Image2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ImageAdapter7.FIELD_NAMES
    // The image fields follow __typename directly, in the same object, with no nested object
    // around them.
    ImageAdapter7.writeImage(writer, customScalarAdapters, value.imageFragment)
  }
}
