package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.RecipeOriginType
import json.JsonReader2
import json.JsonWriter

/**
 * Maps RecipeOriginType to and from its raw string form.
 */
object LocaleAdapter : Adapter<RecipeOriginType> {

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters2: CustomScalarAdapters,
    ): RecipeOriginType {
        val rawValue = reader.nextString()!!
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
