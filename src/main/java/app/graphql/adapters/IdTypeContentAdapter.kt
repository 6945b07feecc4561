/*
 * Maps a LoyaltyProgram entry between JSON and its model: a required integer id, a required
 * LoyaltyProgramType and optional content decoded by ProgramInfoAdapter. The enum goes through its
 * rawValue string, and the content object goes through the obj and nullable wrappers.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramsQuery
import app.model4.LoyaltyProgramType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IdTypeContentAdapter : Adapter<LoyaltyProgramsQuery.LoyaltyProgram> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "type", "content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramsQuery.LoyaltyProgram {
        var id: Int? = null
        var type: LoyaltyProgramType? = null
        var content: LoyaltyProgramsQuery.Content? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    // A null type fails at nextString()!!, while an unknown string falls back to
                    // UNKNOWN__ on the next line, so id and content still decode for program types
                    // this enum lacks.
                    val rawValue = reader.nextString()!!
                    type = LoyaltyProgramType.values().find { it.rawValue == rawValue } ?: LoyaltyProgramType.UNKNOWN__
                }
                // content may be JSON null; the nullable wrapper then yields null without calling
                // ProgramInfoAdapter.
                2 -> content = ProgramInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // id!! and type!! throw when their keys are absent; content stays null when it is missing
        // or null.
        return LoyaltyProgramsQuery.LoyaltyProgram(
            id = id!!,
            type = type!!,
            content = content
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramsQuery.LoyaltyProgram) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("type")
        writer.value(value.type.rawValue)
        writer.name("content")
        ProgramInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.content)
    }
}
