package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.LoyaltyProgramQuery

/** Reads and writes an FAQ block with its search term, questions and see-more link. */
object SearchQuestionsAdapter : b_2<LoyaltyProgramQuery.Faq> {
    /**
     * Order must match the when branches in a.
     */
    val RESPONSE_NAMES = listOf("searchTerm", "questions", "hasMoreQuestions", "seeMoreLink")

    override fun a(reader: f_2, customScalarAdapters: p_2): LoyaltyProgramQuery.Faq {
        var searchTerm: String? = null
        var questions: List<Any?>? = null
        var hasMoreQuestions: Boolean? = null
        var seeMoreLink: String? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> searchTerm = d_2.a.a(reader, customScalarAdapters)
                // The list is required and its elements are not nullable, each read by
                // TitleTextLinkAdapter.
                1 -> questions = d_2.a(d_2.c(TitleTextLinkAdapter, false)).a(reader, customScalarAdapters)
                2 -> hasMoreQuestions = d_2.d.a(reader, customScalarAdapters)
                3 -> seeMoreLink = d_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // searchTerm, questions and hasMoreQuestions are required; a missing one throws
        // NullPointerException. seeMoreLink may stay null.
        return LoyaltyProgramQuery.Faq(
            searchTerm = searchTerm!!,
            seeMoreLink = seeMoreLink,
            questions = questions!!,
            hasMoreQuestions = hasMoreQuestions!!
        )
    }

    /**
     * Fields are written in RESPONSE_NAMES order, including a null seeMoreLink.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: LoyaltyProgramQuery.Faq) {
        writer.J1("searchTerm")
        d_2.a.b(writer, customScalarAdapters, value.searchTerm)
        writer.J1("questions")
        d_2.a(d_2.c(TitleTextLinkAdapter, false)).b(writer, customScalarAdapters, value.questions)
        writer.J1("hasMoreQuestions")
        d_2.d.b(writer, customScalarAdapters, value.hasMoreQuestions)
        writer.J1("seeMoreLink")
        d_2.f.b(writer, customScalarAdapters, value.seeMoreLink)
    }

}
