/*
 * Reads a JSON string into RecipeOriginType by comparing it with each constant's rawValue,
 * returning UNKNOWN__ if none matches. It writes a value back as its rawValue string.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.RecipeOriginType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocaleAdapter : Adapter<RecipeOriginType> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters2: CustomScalarAdapters,
    ): RecipeOriginType {
        // If nextString returns null, the !! throws NullPointerException.
        val rawValue = reader.nextString()!!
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
