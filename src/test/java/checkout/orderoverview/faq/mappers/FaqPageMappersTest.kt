/*
 * Feeds one flat map of CMS labels to DctStateMapper, BancontactStateMapper and IDealStateMapper
 * and checks the pages they build: title, footer questions and navigation icon. DctStateMapper
 * also takes a list and a FaqSection, and between DCT and DCT_ROOT only the section changes, which
 * switches the icon between back and close.
 */
package checkout.orderoverview.faq.mappers

import app.label.text.RawString
import checkout.orderoverview.faq.FaqSection
import content.view.FaqViewState
import org.junit.Assert.assertEquals
import org.junit.Test

class FaqPageMappersTest {

    /**
     * Question 2 has a title but no body, and there are no keys for Bancontact questions, so one
     * map covers a dropped incomplete question and a page without questions.
     */
    private val bundle = mapOf(
        "dct-title" to "Pay with your debit card",
        "dct-subtitle" to "Safe and fast",
        "faq-title" to "Questions",
        "dct-faq-1-title" to "Is it safe?",
        "dct-faq-1-body" to "Yes.",
        "dct-faq-2-title" to "Without a body",
        "dct-faq-3-title" to "Which cards?",
        "dct-faq-3-body" to "Debit cards.",
        "bancontact-title" to "Bancontact",
    )

    @Test
    fun dctPageOpenedFromTheOverviewGoesBackAndOnItsOwnCloses() {
        assertEquals(FaqViewState.NavIconType.BACK, DctStateMapper()(bundle, emptyList(), FaqSection.DCT).navIconType)
        assertEquals(FaqViewState.NavIconType.CLOSE, DctStateMapper()(bundle, emptyList(), FaqSection.DCT_ROOT).navIconType)
    }

    @Test
    fun dctPageShowsOnlyCompleteQuestionsAndTheLastHasNoDivider() {
        val page = DctStateMapper()(bundle, emptyList(), FaqSection.DCT)
        assertEquals(RawString("Pay with your debit card"), page.title)
        assertEquals(RawString("Questions"), page.footer.title)
        // Only questions 1 and 3 remain, because question 2 lacks its dct-faq-2-body key.
        assertEquals(listOf(RawString("Is it safe?"), RawString("Which cards?")), page.footer.list.map { it.title })
        // The divider flags follow the kept list: question 1 has one, and question 3, now last,
        // has none.
        assertEquals(listOf(true, false), page.footer.list.map { it.showDivider })
    }

    @Test
    fun bancontactPageClosesAndHasNoQuestionsWithoutThem() {
        val page = BancontactStateMapper()(bundle)
        assertEquals(RawString("Bancontact"), page.title)
        assertEquals(FaqViewState.NavIconType.CLOSE, page.navIconType)
        // With no question keys for it, the Bancontact footer list is empty rather than missing.
        assertEquals(emptyList<Any>(), page.footer.list)
    }

    @Test
    fun idealPageGoesBackToTheOverview() {
        assertEquals(FaqViewState.NavIconType.BACK, IDealStateMapper()(bundle).navIconType)
    }
}
