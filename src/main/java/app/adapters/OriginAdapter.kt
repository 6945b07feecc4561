/*
 * Writes a recipe author input whose only field, origin, is a nested object serialized by
 * EndpointInputAdapter.
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.MemberRecipeAuthorInput
import com.apollographql.apollo3.api.obj

object OriginAdapter : Adapter<MemberRecipeAuthorInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberRecipeAuthorInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberRecipeAuthorInput) {
        writer.name("origin")
        // origin is required and always written; obj(false) opens and closes the nested braces
        // around whatever EndpointInputAdapter writes.
        EndpointInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.origin)
    }
}
