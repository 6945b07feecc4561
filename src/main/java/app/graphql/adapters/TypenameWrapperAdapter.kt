package app.graphql.adapters

import app.ixnobex.ImageAdapter7
import app.ixnobex.ImageFragment
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.LoyaltyProgramsQuery

object TypenameWrapperAdapter : Adapter3<LoyaltyProgramsQuery.Image2> {
  private val RESPONSE_KEYS = listOf("__typename")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      LoyaltyProgramsQuery.Image2 {
    var typename: String? = null
    // Reads __typename keys until another key appears, leaving the reader at that key.
    while(reader.selectName(RESPONSE_KEYS)==0) {
      typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Skips the value of the key that ended the loop before the image fields are read from the
    // same object.
    reader.skipValue()
    val imageFragment: ImageFragment = ImageAdapter7.readImage(reader, customScalarAdapters)
    // Throws if __typename never appeared.
    return LoyaltyProgramsQuery.Image2(typename!!, imageFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyProgramsQuery.Image2
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Has no effect; the image fields follow __typename through writeImage.
    ImageAdapter7.FIELD_NAMES
    ImageAdapter7.writeImage(writer, customScalarAdapters, value.imageFragment)
  }
}
