/*
 * Converts an FAQ block of LoyaltyProgramQuery to and from JSON. fromJson reads the four fields in
 * whatever order the reader offers them and keeps each in a nullable local until the loop ends. It
 * then builds the Faq, with searchTerm, questions and hasMoreQuestions required and seeMoreLink
 * optional. toJson writes all four names in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery

/** Reads and writes an FAQ block with its search term, questions and see-more link. */
object SearchQuestionsAdapter : Adapter<LoyaltyProgramQuery.Faq> {
    val RESPONSE_NAMES = listOf("searchTerm", "questions", "hasMoreQuestions", "seeMoreLink")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramQuery.Faq {
        var searchTerm: String? = null
        var questions: List<LoyaltyProgramQuery.Question>? = null
        var hasMoreQuestions: Boolean? = null
        var seeMoreLink: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> searchTerm = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each question element goes through TitleTextLinkAdapter via obj(false), and
                // list() reads the whole JSON array. An empty array gives an empty list, which
                // still passes the later !! check.
                1 -> questions = TitleTextLinkAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                2 -> hasMoreQuestions = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> seeMoreLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Named arguments make the order here independent of RESPONSE_NAMES. For example,
        // {"searchTerm":"x","questions":[],"hasMoreQuestions":false} builds a Faq with an empty
        // questions list and a null seeMoreLink.
        return LoyaltyProgramQuery.Faq(
            searchTerm = searchTerm!!,
            seeMoreLink = seeMoreLink,
            questions = questions!!,
            hasMoreQuestions = hasMoreQuestions!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramQuery.Faq) {
        writer.name("searchTerm")
        StringAdapter.toJson(writer, customScalarAdapters, value.searchTerm)
        writer.name("questions")
        TitleTextLinkAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.questions)
        writer.name("hasMoreQuestions")
        // BooleanAdapter takes a non-null Boolean, so false is written as false and never as null.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMoreQuestions)
        writer.name("seeMoreLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.seeMoreLink)
    }

}
