/*
 * Converts ZalbeBexImage to and from Apollo JSON through its single imageSet field, which is
 * handed to FragmentTypenameAdapter. obj(true) buffers the imageSet object before that adapter
 * reads it, unlike the streamed obj(false) calls in SectionAdapter.
 */
package app.ixnobex

import com.apollographql.apollo3.api.obj

object ZalbeBexImageAdapter2 : com.apollographql.apollo3.api.Adapter<ZalbeBexImage> {
    val fieldNames = listOf("imageSet")
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexImage {
        var imageSet: ZalbeBexImage.ImageSet?=null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> imageSet = FragmentTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // imageSet is required: if the key never appears, imageSet!! throws.
        return ZalbeBexImage(
                imageSet = imageSet!!,
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ZalbeBexImage) {
        writer.name("imageSet")
        FragmentTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.imageSet)
    }
}
