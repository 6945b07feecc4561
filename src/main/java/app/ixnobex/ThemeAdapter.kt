package app.ixnobex

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter

/**
 * Reads a theme configuration; only theme is required, the colours and background images may be
 * null.
 */
object ThemeAdapter : Adapter<ContentThemeConfiguration> {

    val fieldNames: List<String> = listOf("theme", "primaryColor", "secondaryColor", "textColor", "backgroundImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentThemeConfiguration {
        var theme: String? = null
        var primaryColor: String? = null
        var secondaryColor: String? = null
        var textColor: String? = null
        var backgroundImage: List<BackgroundImage>? = null
        loop@while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> theme = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> primaryColor = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> secondaryColor = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> textColor = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A nullable list of background images, each element parsed by ImageAdapter4 as a
                // nested object.
                4 -> backgroundImage = Adapters.obtain(Adapters.list(Adapters.obj(ImageAdapter4, true))).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws when theme is missing; an absent backgroundImage stays null rather than an empty
        // list.
        return ContentThemeConfiguration(
            theme = theme!!,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            textColor = textColor,
            backgroundImage = backgroundImage
        )
    }

    /**
     * Writes all five keys in fieldNames order; null colours and a null image list are written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentThemeConfiguration) {
        writer.name("theme")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.theme)
        writer.name("primaryColor")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColor)
        writer.name("secondaryColor")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryColor)
        writer.name("textColor")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor)
        writer.name("backgroundImage")
        Adapters.obtain(Adapters.list(Adapters.obj(ImageAdapter4, true))).toJson(writer, customScalarAdapters, value.backgroundImage)
    }

}
