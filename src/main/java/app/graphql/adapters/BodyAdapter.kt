/*
 * Reads and writes LoyaltyProgramQuery.About, whose single body field is an optional string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery

object BodyAdapter : com.apollographql.apollo3.api.Adapter<LoyaltyProgramQuery.About> {
    val fieldNames = listOf("body")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramQuery.About {
        var body: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // NullableStringAdapter accepts a JSON null, so body can be null here.
                0 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! check. body stays null both when the key is absent and when its value is
        // null, so both cases produce the same About.
        return LoyaltyProgramQuery.About(body = body)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramQuery.About) {
        writer.name("body")
        // A null body is written back as a JSON null under the body name rather than being left
        // out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
    }
}
