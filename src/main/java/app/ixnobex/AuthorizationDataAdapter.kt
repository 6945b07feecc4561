package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
/**
 * Reads and writes UserChallenge from "authorizationId" and "data", both read as strings.
 */
object AuthorizationDataAdapter : Adapter<UserChallenge> {
    val RESPONSE_NAMES = listOf(
            "authorizationId",
            "data"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserChallenge {
        var authorizationId: String? = null
        var data: String? = null

        while (true) {
            // Each index maps to RESPONSE_NAMES by position, so reordering that list changes which
            // field gets which value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> authorizationId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> data = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "authorizationId" or "data" throws here instead of building a partial
        // challenge.
        return UserChallenge(
                authorizationId = authorizationId!!,
                data = data!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserChallenge) {
        writer.name("authorizationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.authorizationId)
        writer.name("data")
        StringAdapter.toJson(writer, customScalarAdapters, value.data)
    }
}
