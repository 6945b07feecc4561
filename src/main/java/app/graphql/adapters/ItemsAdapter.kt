/*
 * Converts the result object of the member consents update mutation between JSON and Kotlin; its
 * only field, items, is an optional array of objects.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MemberConsentsUpdateMutation
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsAdapter : Adapter<MemberConsentsUpdateMutation.AhMemberConsentsUpdate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberConsentsUpdateMutation.AhMemberConsentsUpdate {
        var _items: kotlin.collections.List<MemberConsentsUpdateMutation.Item>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Each element goes through CodeAdapter; the list wrapper maps the array
                // elementwise.
                0 -> _items = CodeAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // items is passed on without !!, so a missing key or a JSON null both give an
        // AhMemberConsentsUpdate whose items is null, while an empty array gives an empty list.
        return MemberConsentsUpdateMutation.AhMemberConsentsUpdate(
            items = _items
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberConsentsUpdateMutation.AhMemberConsentsUpdate) {
        writer.name("items")
        // Writes JSON null for a null items list and otherwise an array in the list's order, using
        // the same wrappers as fromJson.
        CodeAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_KEYS = listOf("items")
}
