package app.graphql.adapters

import app.ixnobex.ImageAdapter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.LoyaltyProgramContentQuery.StampImage

/**
 * Reads __typename first, then reads the image fragment from the same JSON object.
 */
object FragmentAdapter: Adapter<StampImage> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StampImage {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The loop stops at the first name that is not __typename, leaving the reader partway
        // through the object.
        0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the image fragment is read from the same object
    reader.rewind()
    // This depends on the rewind above, because ImageAdapter needs the fields the loop skipped.
    val imageFragment = ImageAdapter.readImage(reader, customScalarAdapters)

    return StampImage(
      typename = typename!!,
      imageFragment = imageFragment
    )
  }

  /**
   * Writes the image fields into the same object right after __typename.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StampImage) {
    writer.name("__typename")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
  
    val FIELD_NAMES = ImageAdapter.FIELD_NAMES
    ImageAdapter.writeImage(writer, customScalarAdapters, value.imageFragment)
  }
}
