/*
 * Converts a loyalty program question with optional title, text and link strings between JSON and
 * Question. Every field uses NullableStringAdapter, and no !! is applied to the result. A missing
 * key therefore never makes fromJson fail.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery.Question

internal object TitleTextLinkAdapter : Adapter<Question> {
   private val FIELD_NAMES: List<String> = listOf(
      "title",
      "text",
      "link"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Question {
      var _title: String? = null
      var _text: String? = null
      var _link: String? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // An empty object produces Question(null, null, null). A key absent from the input and a key
      // set to null give the same result.
      return Question(
        _title,
        _text,
        _link
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Question,
   ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

      writer.name("link")
      // toJson always writes all three names, so fields that were absent in the input come back
      // out as explicit nulls.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
   }
}
