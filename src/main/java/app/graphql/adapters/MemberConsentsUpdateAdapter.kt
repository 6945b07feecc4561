/*
 * Reads and writes the data of the member-consents-update mutation. Its only field,
 * ahMemberConsentsUpdate, is passed to ItemsAdapter wrapped by obj(false), which opens and closes
 * the nested JSON object around the inner adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.MemberConsentsUpdateMutation.AhMemberConsentsUpdate
import app.graphql3.MemberConsentsUpdateMutation.MemberConsentsUpdateData

public object MemberConsentsUpdateAdapter : Adapter<MemberConsentsUpdateData> {
  public val NAMES: List<String> = listOf("ahMemberConsentsUpdate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MemberConsentsUpdateData {
    var ahMemberConsentsUpdate: AhMemberConsentsUpdate? = null

    while(true) {
      when (reader.selectName(NAMES)) {
        // The result is cast to AhMemberConsentsUpdate, so ItemsAdapter must produce that type or
        // a ClassCastException is thrown. If the field never appears, the !! below throws instead.
        0 -> ahMemberConsentsUpdate =
            ItemsAdapter.obj(false).fromJson(reader, customScalarAdapters) as
            AhMemberConsentsUpdate
        else -> break
      }
    }

    return MemberConsentsUpdateData(
      ahMemberConsentsUpdate = ahMemberConsentsUpdate!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MemberConsentsUpdateData
  ) {
    writer.name("ahMemberConsentsUpdate")
    // Uses the same wrapped ItemsAdapter as fromJson, so the field is written as a nested object
    // and not inline.
    ItemsAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.ahMemberConsentsUpdate)
  }
}
