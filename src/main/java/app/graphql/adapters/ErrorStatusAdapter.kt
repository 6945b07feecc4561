/*
 * Reads and writes the result of the favorite-list product delete mutation, which has an optional
 * error message and a required status enum. fromJson matches field names against FIELD_NAMES and
 * maps the status string onto MutationResultStatus, and toJson writes both names in the same
 * order. The object's braces are left to the caller, for example through obj().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql3.DeleteProductFromFavoriteListMutation.FavoriteListProductsDeleteV2
import app.model4.MutationResultStatus

public object ErrorStatusAdapter : Adapter<FavoriteListProductsDeleteV2> {
  /**
   * Each name's position here is the number matched in fromJson's when, so reordering the entries
   * means renumbering the branches.
   */
  public val FIELD_NAMES: List<String> = listOf(
      "errorMessage",
      "status"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteListProductsDeleteV2 {
    var errorMessage: String? = null
    var status: MutationResultStatus? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Unrecognised raw values map to UNKNOWN__
        1 -> status = StringAdapter.fromJson(reader, customScalarAdapters).let { rawValue -> MutationResultStatus.values().firstOrNull { it.rawValue == rawValue } ?: MutationResultStatus.UNKNOWN__ }
        else -> break@loop
      }
    }
    // errorMessage may stay null when it is absent or JSON null, but a missing status makes the !!
    // throw NullPointerException.
    return FavoriteListProductsDeleteV2(
      errorMessage = errorMessage,
      status = status!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FavoriteListProductsDeleteV2) {
    writer.name("errorMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
    writer.name("status")
    // Writes the enum's rawValue as a plain string, the reverse of the lookup done in fromJson.
    writer.value(value.status.rawValue)
  }
}
