/*
 * Writes a RecipeSourceInput input object whose two fields, url and hostName, are both optional.
 * When neither is set, the emitted object is empty.
 */
package app.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.RecipeSourceInput

object PrimaryButtonAdapter : Adapter<RecipeSourceInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeSourceInput {
        // Reading is not supported: fromJson throws IllegalStateException whenever it is called.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeSourceInput) {
        val url: Optional<String?> = value.url
        // Url and hostName are each written only when they are Optional.Present. Otherwise they are left
        // out.
        if (url is Optional.Present) {
            writer.name("url")
            // For a present value, NullableStringAdapter writes the string or a JSON null. For
            // example, url = Optional.Present(null) produces "url": null, while Optional.Absent
            // produces nothing.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, url)
        }
        val hostName: Optional<String?> = value.hostName
        if (hostName is Optional.Present) {
            writer.name("hostName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, hostName)
        }
    }
}
