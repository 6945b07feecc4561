/*
 * Converts MemberRecipeQuery's preparation object, a required list of step strings, in both
 * directions with StringAdapter.list().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MemberRecipeQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

object StepsAdapter : Adapter<MemberRecipeQuery.Preparation> {
  val RESPONSE_NAMES = listOf(
    "steps"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MemberRecipeQuery.Preparation {
    var steps: List<String>? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter.list() reads a JSON array whose elements are read as non-null strings. An
        // empty array gives an empty list.
        0 -> steps = StringAdapter.list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // An absent steps key leaves the variable null, and the !! throws NullPointerException.
    return MemberRecipeQuery.Preparation(
      steps = steps!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MemberRecipeQuery.Preparation
  ) {
    writer.name("steps")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.steps)
  }
}
