/*
 * Builds LoyaltyProgramQuery's call-to-action object by reading __typename, rewinding, and passing
 * the same object to LinkAdapter2 for the fragment content. Writing reverses this: __typename goes
 * first, then the fragment's fields are appended into the same object.
 */
package app.graphql.adapters

import app.ixnobex.LinkAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.StringAdapter

object TypenameWithInfoAdapter : Adapter<LoyaltyProgramQuery.Cta> {
  val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyProgramQuery.Cta {
    // If __typename is missing, the later !! throws, but only after LinkAdapter2 has already
    // parsed the fragment.
    var typeName: String? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Go back to the start of the object to read the fragment fields
    reader.rewind()
    // Depends on the rewind above; without it, LinkAdapter2 would start after the fields already
    // consumed.
    val ctaContent = LinkAdapter2.fromJson(reader, customScalarAdapters)

    return LoyaltyProgramQuery.Cta(
      __typename = typeName!!,
      ctaContent = ctaContent
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoyaltyProgramQuery.Cta
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // LinkAdapter2 writes its own field names, so the output object holds __typename and the
    // fragment's fields at one level.
    LinkAdapter2.toJson(writer, customScalarAdapters, value.ctaContent)
  }
}
