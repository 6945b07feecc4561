package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * A variant carries its type name plus the image fields read from the same object.
 */
object VariantAdapter: b_2<ImageVariants.Variant> {
  val fieldNames = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2): ImageVariants.Variant {
    var typename: String? = null

    while (true) {
      when (reader.y4(fieldNames)) {
        // Fields other than __typename are skipped here and read after the rewind.
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // the image fields are read again from the start of the object
    reader.M()
    val variant: ContentImage = ImageSetBasicAdapter.read(reader, customScalarAdapters)
    // Throws if the object had no __typename.
    return ImageVariants.Variant(typename!!, variant)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: ImageVariants.Variant) {
    writer.J1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    ImageSetBasicAdapter.write(writer, customScalarAdapters, value.contentImageSetBasic)
  }
}
