/*
 * Converts ZalbeBexSelnoRix to and from a JSON object with imageSet, videoId and videoData keys.
 * imageSet goes through TypenameAdapter5 inside a buffering obj(true), and videoData goes through
 * MediaAdapter2 as an optional object. videoId is a plain required string, and toJson writes the
 * three keys in list order.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ZalbeBexVideoAdapter : Adapter<ZalbeBexSelnoRix> {

    val VIDEO_FIELDS = listOf(
        "imageSet",
        "videoId",
        "videoData",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexSelnoRix {
        // Holds the imageSet key despite its shorter local name.
        var image: ZalbeBexSelnoRix.ImageSet? = null
        var videoId: String? = null
        var videoData: ZalbeBexSelnoRix.VideoData? = null

        loop@ while (true) {
            when (reader.selectName(VIDEO_FIELDS)) {
                0 -> image = TypenameAdapter5.obj(true).fromJson(reader, customScalarAdapters)
                1 -> videoId = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() accepts JSON null, and a missing key also leaves videoData null.
                2 -> videoData = MediaAdapter2.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // imageSet and videoId are required, so either one being absent throws
        // NullPointerException.
        return ZalbeBexSelnoRix(image!!, videoId!!, videoData)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexSelnoRix) {
        writer.name("imageSet")
        TypenameAdapter5.obj(true).toJson(writer, customScalarAdapters, value.imageSet)
        writer.name("videoId")
        StringAdapter.toJson(writer, customScalarAdapters, value.videoId)
        writer.name("videoData")
        // A null videoData is written as JSON null rather than leaving the key out.
        MediaAdapter2.obj().nullable()
            .toJson(writer, customScalarAdapters, value.videoData)
    }


}
