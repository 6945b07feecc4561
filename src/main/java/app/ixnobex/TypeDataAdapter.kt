/*
 * Converts a ZalbeBexFenvoTia to and from JSON. The object holds a required component type,
 * carried as a raw string, and an optional data object handled by ZalbeBexDataAdapter3. The
 * enclosing object's begin and end are left to the caller.
 */
package app.ixnobex

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ContentZalbeBexComponentType

object TypeDataAdapter : Adapter<ZalbeBexFenvoTia> {
    val keys = listOf("type", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexFenvoTia {
        var type: ContentZalbeBexComponentType? = null
        var data: ZalbeBexFenvoTia.Data? = null

        while (true) {
            when (reader.selectName(keys)) {
                0 -> {
                    val rawValue = reader.nextString()!!
                    // The string is compared with each constant's rawValue; a string matching none
                    // becomes UNKNOWN__ rather than failing.
                    type = ContentZalbeBexComponentType.values().firstOrNull { it.rawValue == rawValue }
                        ?: ContentZalbeBexComponentType.UNKNOWN__
                }

                // obj(false) wraps ZalbeBexDataAdapter3 with the nested object's begin and end;
                // nullable() lets a JSON null leave data as null.
                1 -> data = ZalbeBexDataAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If no type key was read, type!! throws a NullPointerException.
        return ZalbeBexFenvoTia(type!!, data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexFenvoTia) {
        writer.name("type")
        // Writes the enum's rawValue, so a value decoded as UNKNOWN__ is written back as
        // UNKNOWN__'s rawValue, not as the string that was read.
        writer.value(value.type.rawValue)

        writer.name("data")
        ZalbeBexDataAdapter3.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.data)
    }
}
