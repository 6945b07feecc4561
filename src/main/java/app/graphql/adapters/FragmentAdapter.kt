/*
 * Builds StampImage from one object that carries both __typename and the fields of an image
 * fragment. The loop pulls out __typename, then the reader is rewound and ImageAdapter7 reads the
 * same object again for the fragment. toJson writes __typename and then lets ImageAdapter7 append
 * the fragment's fields into that same object.
 */
package app.graphql.adapters

import app.ixnobex.ImageAdapter7
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramContentQuery.StampImage
import com.apollographql.apollo3.api.StringAdapter

object FragmentAdapter: Adapter<StampImage> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  /**
   * The rewind inside needs a reader able to return to the start of the current object, such as a
   * buffered one.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StampImage {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the image fragment is read from the same object
    reader.rewind()
    // This depends on the rewind above, because ImageAdapter7 needs the fields the loop skipped.
    val imageFragment = ImageAdapter7.readImage(reader, customScalarAdapters)

    // __typename is required; without it the !! throws, even though the fragment has already been
    // read.
    return StampImage(
      __typename = typename!!,
      imageFragment = imageFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StampImage) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  
    val FIELD_NAMES = ImageAdapter7.FIELD_NAMES
    // Fragment fields follow __typename inside the same object, mirroring the flat shape that
    // fromJson consumes.
    ImageAdapter7.writeImage(writer, customScalarAdapters, value.imageFragment)
  }
}
