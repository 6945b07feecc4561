/*
 * Converts between ZalbeBexFormDropdown.AnswerCheck and a JSON object with three string fields.
 * fromJson accepts the fields in any order and builds the value once reading stops. toJson writes
 * them back in a fixed order.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object FeedbackAdapter : Adapter<ZalbeBexFormDropdown.AnswerCheck> {
  private val feedbackKeys = listOf("answer", "correctMessage", "incorrectMessage")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexFormDropdown.AnswerCheck {
    var answer: String? = null
    var correctMessage: String? = null
    var incorrectMessage: String? = null
    while (true) {
      // selectName returns the field's position in feedbackKeys, so 0, 1 and 2 fill the three
      // variables; any other result ends the loop.
      when (reader.selectName(feedbackKeys)) {
        0 -> answer = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> correctMessage = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> incorrectMessage = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A key that never arrived leaves its variable null, so the matching !! throws rather than
    // building a partial value.
    return ZalbeBexFormDropdown.AnswerCheck(
    	answer = answer!!,
    	correctMessage = correctMessage!!,
    	incorrectMessage = incorrectMessage!!
    )
  }

  /**
   * Only names and values are written, with no beginObject or endObject, so the caller must open
   * and close the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ZalbeBexFormDropdown.AnswerCheck) {
    writer.name("answer")
    StringAdapter.toJson(writer, customScalarAdapters, value.answer)
    writer.name("correctMessage")
    StringAdapter.toJson(writer, customScalarAdapters, value.correctMessage)
    writer.name("incorrectMessage")
    StringAdapter.toJson(writer, customScalarAdapters, value.incorrectMessage)
  }
}
