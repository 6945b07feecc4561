/*
 * Converts the result of the save recipe mutation: a required status enum, an optional error
 * message and an optional result object handled by IdFieldAdapter. fromJson maps the status string
 * to MutationResultStatus in the same way as the card onboarding adapter. toJson writes the enum's
 * rawValue back.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.SaveRecipeMutation
import app.model4.MutationResultStatus

object StatusResultAdapter : Adapter<SaveRecipeMutation.RecipeSaveMemberRecipe> {
  val RESPONSE_NAMES = listOf("status", "errorMessage", "result")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveRecipeMutation.RecipeSaveMemberRecipe {
    var _status: MutationResultStatus? = null
    var _errorMessage: String? = null
    var _result: SaveRecipeMutation.Result? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          val rawValue = StringAdapter.fromJson(reader, customScalarAdapters)
          // The lookup compares the string against each constant's rawValue; a string that matches
          // none yields UNKNOWN__ instead of an exception.
          _status =
              MutationResultStatus.values().find { it.rawValue == rawValue } ?:
              MutationResultStatus.UNKNOWN__
        }
        1 -> _errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 ->
            _result = IdFieldAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only status is mandatory; errorMessage and result stay null when they are absent or null in
    // the JSON.
    return SaveRecipeMutation.RecipeSaveMemberRecipe(
      status = _status!!,
      errorMessage = _errorMessage,
      result = _result
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveRecipeMutation.RecipeSaveMemberRecipe
  ) {
    writer.name("status")
    // The received text of an unknown status is not kept, so a value read as UNKNOWN__ is written
    // out as UNKNOWN__'s own rawValue.
    StringAdapter.toJson(writer, customScalarAdapters, value.status.rawValue)
    writer.name("errorMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
    writer.name("result")
    IdFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.result)
  }
}
