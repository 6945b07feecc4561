package app.ixnobex

/**
 * Reads the single imageSet key through FragmentTypenameAdapter with the flag set to true.
 */
object ZalbeBexImageAdapter2 : G6.b_2<ZalbeBexImage> {
    val fieldNames = listOf("imageSet")
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalbeBexImage {
        var imageSet: ZalbeBexImage.ImageSet?=null
        while (true) {
            when (reader.y4(fieldNames)) {
                0 -> imageSet = G6.d_2.c(FragmentTypenameAdapter, true).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws if imageSet never appeared in the input.
        return ZalbeBexImage(
                imageSet = imageSet!!,
        )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: ZalbeBexImage) {
        writer.J1("imageSet")
        G6.d_2.c(FragmentTypenameAdapter, true).b(writer, customScalarAdapters, value.imageSet)
    }
}
