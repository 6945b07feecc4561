package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.LoyaltyProgramQuery.Question

internal object TitleTextLinkAdapter : b_2<Question> {
   private val FIELD_NAMES: List<String> = listOf(
      "title",
      "text",
      "link"
   )

   /**
    * All three fields are optional. A response missing any key still builds a Question, with null
    * in that slot.
    */
   override fun a(reader: f_2, customScalarAdapters: p_2): Question {
      var _title: String? = null
      var _text: String? = null
      var _link: String? = null
      while (true) {
         // Each branch number is the field's position in FIELD_NAMES. Any other result ends the
         // loop, so reordering the list means reordering these branches.
         when (reader.y4(FIELD_NAMES)) {
            0 -> _title = d_2.f.a(reader, customScalarAdapters)
            1 -> _text = d_2.f.a(reader, customScalarAdapters)
            2 -> _link = d_2.f.a(reader, customScalarAdapters)
            else -> break
         }
      }
      return Question(
        _title,
        _text,
        _link
      )
   }

   override fun b(
      writer: g_2,
      customScalarAdapters: p_2,
      `value`: Question,
   ) {
      writer.J1("title")
      d_2.f.b(writer, customScalarAdapters, value.title)

      writer.J1("text")
      d_2.f.b(writer, customScalarAdapters, value.text)

      writer.J1("link")
      d_2.f.b(writer, customScalarAdapters, value.link)
   }
}
