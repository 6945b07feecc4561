/*
 * Reads and writes the top-level data of GetBriteTixQuery, whose single field holds an optional
 * card object parsed by BriteTixAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetBriteTixQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object BriteTixCardAdapter : Adapter<GetBriteTixQuery.Data> {
  public val responseNames: List<String> = listOf(
    "contentCMSMobileBriteTixCard",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetBriteTixQuery.Data {
    var _contentCMSMobileBriteTixCard: GetBriteTixQuery.ContentCMSMobileBriteTixCard? = null

    // The loop runs until selectName gives an index outside the list. If the field never appears,
    // the card stays null, which the nullable model accepts.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> _contentCMSMobileBriteTixCard = BriteTixAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetBriteTixQuery.Data(
      contentCMSMobileBriteTixCard = _contentCMSMobileBriteTixCard
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetBriteTixQuery.Data,
  ) {
    // The key is written even when the card is null, so the output always contains the field, as
    // an explicit JSON null in that case.
    writer.name("contentCMSMobileBriteTixCard")
    BriteTixAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contentCMSMobileBriteTixCard)
  }
}
