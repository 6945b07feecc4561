/*
 * Reads and writes ContentThemeConfigurationFragment.BackgroundImage, which is a __typename paired
 * with a ContentMobileImageSetBasic taken from the same JSON object. fromJson scans for
 * __typename, rewinds, and then has ContentMobileImageSetBasicAdapter parse the object again from
 * its start. toJson writes __typename followed by that adapter's fields, with no object braces of
 * its own.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object ImageAdapter4 : Adapter<ContentThemeConfigurationFragment.BackgroundImage> {

    val typenameField: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentThemeConfigurationFragment.BackgroundImage {
        var __typename: String? = null
        var imageSet: ContentMobileImageSetBasic? = null
        loop@while (true) {
            when (reader.selectName(typenameField)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the fragment adapter reads the same object from the start.
        reader.rewind()
        // ThemeAdapter wraps this adapter in obj(true), which buffers each element so that the
        // rewind above can work.
        imageSet = ContentMobileImageSetBasicAdapter.fromJson(reader, customScalarAdapters)

        // If __typename was missing, its !! throws only after the image set has already been
        // parsed.
        return ContentThemeConfigurationFragment.BackgroundImage(
            __typename = __typename!!,
            contentMobileImageSetBasic = imageSet!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentThemeConfigurationFragment.BackgroundImage) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContentMobileImageSetBasicAdapter.toJson(writer, customScalarAdapters, value.contentMobileImageSetBasic)
    }
}
