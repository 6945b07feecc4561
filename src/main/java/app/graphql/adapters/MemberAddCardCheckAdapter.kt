/*
 * Reads and writes the top-level data of MemberAddCardCheckQuery, whose single required field
 * memberAddCardCheck is a nested object parsed by AddingPossibleAdapter. The obj(false) wrapper
 * enters and leaves that nested JSON object in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql3.MemberAddCardCheckQuery.MemberAddCardCheck
import app.graphql3.MemberAddCardCheckQuery.MemberAddCardCheckData

object MemberAddCardCheckAdapter : Adapter<MemberAddCardCheckData> {
  val responseNames = listOf("memberAddCardCheck")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberAddCardCheckData {
    var memberAddCardCheck: MemberAddCardCheck? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> memberAddCardCheck = AddingPossibleAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without a memberAddCardCheck field the local stays null and the !! throws, so no data object
    // is built.
    return MemberAddCardCheckData(
      memberAddCardCheck = memberAddCardCheck!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberAddCardCheckData) {
    writer.name("memberAddCardCheck")
    AddingPossibleAdapter.obj(false).toJson(writer, customScalarAdapters, value.memberAddCardCheck)
  }
}
