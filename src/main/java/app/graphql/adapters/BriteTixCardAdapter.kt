package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.GetBriteTixQuery

public object BriteTixCardAdapter : Adapter<GetBriteTixQuery.Data> {
  /**
   * selectName returns the position of the key in this list, so the order here must match the
   * indices in fromJson's when branches.
   */
  public val responseNames: List<String> = listOf(
    "contentCMSMobileBriteTixCard",
  )

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      GetBriteTixQuery.Data {
    var _contentCMSMobileBriteTixCard: GetBriteTixQuery.ContentCard? = null

    // Reads keys until selectName reports none left from this list; the loop relies on that result
    // falling to the else branch.
    while (true) {
      when (reader.selectName(responseNames)) {
        // The field is nullable, so an absent or null value leaves the card null rather than
        // failing.
        0 -> _contentCMSMobileBriteTixCard = Adapters.nullable(Adapters.obj(BriteTixAdapter)).fromJson(reader, customScalarAdapters)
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
    writer.name("contentCMSMobileBriteTixCard")
    Adapters.nullable(Adapters.obj(BriteTixAdapter)).toJson(writer, customScalarAdapters, value.contentCMSMobileBriteTixCard)
  }
}
