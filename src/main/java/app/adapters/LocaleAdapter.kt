package app.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.model4.RecipeOriginType
import json.JsonReader2
import json.JsonWriter

/**
 * Maps RecipeOriginType to and from its raw string form.
 */
object LocaleAdapter : Adapter3<RecipeOriginType> {

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters2: CustomScalarAdapters,
    ): RecipeOriginType {
        val rawValue = ReaderUtils.readString(reader, "reader", customScalarAdapters2, "customScalarAdapters")
        // An unknown raw string decodes to UNKNOWN__ instead of failing.
        return RecipeOriginType.values().find { it.rawValue == rawValue } ?: RecipeOriginType.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: RecipeOriginType
    ) {
        writer.value(value.rawValue)
    }


}
