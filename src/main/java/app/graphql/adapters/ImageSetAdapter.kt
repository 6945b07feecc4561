package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.RecipeStepByStepQuery.Images

/**
 * Image set in which both sd and thumbnail are required strings.
 */
object ImageSetAdapter: Adapter<Images> {
  val RESPONSE_NAMES: List<String> = listOf(
    "sd",
    "thumbnail",
  )

  /**
   * A missing sd or thumbnail throws at the !!, and an explicit null fails in stringAdapter.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Images {
    var sd: String? = null
    var thumbnail: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> sd = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        1 -> thumbnail = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Images(
      sd = sd!!,
      thumbnail = thumbnail!!
    )
  }

  /**
   * Both fields are always written, in the same order as RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Images) {
    writer.name("sd")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.sd)
    writer.name("thumbnail")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
  }
}
