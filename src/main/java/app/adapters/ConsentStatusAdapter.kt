/*
 * Writes a ConsentInput as three required fields: code as a string, version as an integer and
 * granted as a boolean. They are always written in that order, with no Optional checks, so every
 * call emits all three keys. Reading is refused with IllegalStateException. Only the fields are
 * written, so the caller supplies the enclosing braces.
 */
package app.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.ConsentInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter

object ConsentStatusAdapter : Adapter<ConsentInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters2: CustomScalarAdapters,
    ): ConsentInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: ConsentInput,
    ) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters2, value.code)
        writer.name("version")
        IntAdapter.toJson(writer, customScalarAdapters2, value.version)
        writer.name("granted")
        BooleanAdapter.toJson(writer, customScalarAdapters2, value.granted)
    }
}
