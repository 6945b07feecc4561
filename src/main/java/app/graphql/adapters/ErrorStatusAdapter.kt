package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql.runtime.nullableStringAdapter
import app.graphql3.DeleteProductFromFavoriteListMutation.FavoriteListProductsDeleteV2
import app.model4.MutationResultStatus

public object ErrorStatusAdapter : Adapter3<FavoriteListProductsDeleteV2> {
  public val FIELD_NAMES: List<String> = listOf(
      "errorMessage",
      "status"
  )

  /**
   * errorMessage may be null, but status is required, and a missing status makes status!! throw.
   */
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FavoriteListProductsDeleteV2 {
    var errorMessage: String? = null
    var status: MutationResultStatus? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> errorMessage = nullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Unrecognised raw values map to UNKNOWN__
        1 -> status = ReaderUtils.readNonNullString(reader = reader, customScalarAdapters = customScalarAdapters).let { rawValue -> MutationResultStatus.values().firstOrNull { it.rawValue == rawValue } ?: MutationResultStatus.UNKNOWN__ }
        else -> break@loop
      }
    }
    return FavoriteListProductsDeleteV2(
      errorMessage = errorMessage,
      status = status!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FavoriteListProductsDeleteV2) {
    writer.name("errorMessage")
    nullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
    writer.name("status")
    // Writes the status through writeValue rather than through a named adapter.
    writeValue(value = value.status, writer = writer)
  }
}
