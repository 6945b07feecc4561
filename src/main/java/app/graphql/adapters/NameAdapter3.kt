package app.graphql.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.MemberRecipeQuery

/**
 * Wraps a single name field; both directions use nonNullStringAdapter.
 */
internal object NameAdapter3 : Adapter<MemberRecipeQuery.Supplier2> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberRecipeQuery.Supplier2) {
        writer.name("name")
        Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MemberRecipeQuery.Supplier2 {
        var name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // name is passed on without !!, so if the response has no name key, null reaches the
        // constructor.
        return MemberRecipeQuery.Supplier2(
            name = name
        )
    }

    private val RESPONSE_NAMES = listOf<String>("name")
}
