/*
 * Converts the data of the member update mutation between JSON and its Kotlin object, handing the
 * single ahMemberUpdate field to ResultStatusAdapter2 when reading and when writing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.UpdateMemberMutation
import com.apollographql.apollo3.api.obj

object AhMemberUpdateAdapter : Adapter<UpdateMemberMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMemberMutation.Data {
        var _ahMemberUpdate: UpdateMemberMutation.AhMemberUpdate? = null

        // Reads names until selectName gives an index with no case here; index 0 is the only
        // position in RESPONSE_KEYS.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _ahMemberUpdate = ResultStatusAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // ahMemberUpdate is required: if the key never appeared, the variable is still null and
        // the !! throws a NullPointerException instead of building Data.
        return UpdateMemberMutation.Data(
            ahMemberUpdate = _ahMemberUpdate!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMemberMutation.Data) {
        writer.name("ahMemberUpdate")
        ResultStatusAdapter2.obj(false).toJson(writer, customScalarAdapters, value.ahMemberUpdate)
    }

    val RESPONSE_KEYS = listOf("ahMemberUpdate")
}
