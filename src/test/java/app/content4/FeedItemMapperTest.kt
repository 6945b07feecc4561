/*
 * Maps a hand-built product details page holding one form component through FeedItemMapper, once
 * with forms enabled and once disabled. The page's Meta carries the targeted header. The first
 * item is the targeting state: NotAvailable without a header, or a DataState wrapping the header
 * when one is set. With forms enabled, the form follows as a ZalbeBexFormModel2 whose text-area
 * field keeps every value of its source.
 */
package app.content4

import app.graphql3.ProductDetailsSection
import app.ixnobex.ZalbeBexForm
import app.ixnobex.ZalbeBexFormTextArea
import app.model4.ContentZalbeBexComponentType
import app.zalbebex.ZalbeBexFormModel2
import app.zalbebex.ZalbeBexFormTextAreaModel
import app.zalbebex.ZalbeBexState
import app.zalbebex.ZalbeBexTargetedHeaderModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The flex page's items: the targeting state follows the page's targeted headers, a form comes only while forms are enabled. */
class FeedItemMapperTest {
    /**
     * Its arguments appear one for one in the expected ZalbeBexFormTextAreaModel below.
     */
    private val textArea = ZalbeBexFormTextArea("opmerking", "Opmerking", null, "Typ hier", null, false, 500)
    private val form = ProductDetailsSection.Component("ContentFPForm", ContentZalbeBexComponentType.FORM, null, null, null, null,
        ZalbeBexForm("form-1", ZalbeBexForm.Data("contact", "Contact", null, "contact-submit", "Versturen", "Bedankt!", "We nemen contact op",
            null, listOf(ZalbeBexForm.Field("ContentFormTextArea", null, null, null, null, textArea, null, null)))),
        null, null)

    /**
     * Only the targeted header varies between tests; the form is the same in every page.
     */
    private fun page(targetedHeaders: String?) = ProductDetailsSection.Data(
        ProductDetailsSection.ContentCMSZalbeBex(null, listOf(form), ProductDetailsSection.Meta(targetedHeaders)))

    @Test
    fun withFormsEnabledThePageHoldsTheFormWithItsFields() {
        // The second argument is an empty list, and the result is nullable, hence the !!.
        val items = FeedItemMapper(formsEnabled = true)(page(null), emptyList())!!
        assertEquals(ZalbeBexState.NotAvailable, items[0])
        val mapped = items[1] as ZalbeBexFormModel2
        assertEquals("contact-submit", mapped.action)
        assertEquals("We nemen contact op", mapped.successThankYou)
        assertEquals(listOf(ZalbeBexFormTextAreaModel("opmerking", "Opmerking", null, "Typ hier", null, false, 500)), mapped.fields)
    }

    @Test
    fun withFormsDisabledTheFormIsLeftOutAndATargetedHeaderIsKept() {
        val items = FeedItemMapper(formsEnabled = false)(page("header-7"), emptyList())!!
        // With forms disabled the list holds only the targeting state, so the form is left out
        // rather than replaced by anything.
        assertEquals(listOf(ZalbeBexState.DataState(ZalbeBexTargetedHeaderModel("header-7"))), items)
    }
}
