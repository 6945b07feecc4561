/*
 * Builds the FAQ screen state from a CMS key-value bundle. Titles come from bundle entries or fall
 * back to string resources, and five numbered title/body entries become footer items through
 * pairsToItems. The help section type depends on whether iDEAL payment is enabled, and the
 * navigation icon is always the close icon.
 */
package faq2

import com.eldevex.albertheijn.R

import app.payment.checkout.IdealPaymentCheckoutEligibility
import app.label.text.RawString
import builder.ResourceTextFactory
import content.view.FaqViewState
import content.view.FooterViewData

internal class FaqModelFactory(
    private val isIDealAllowedUseCase: IdealPaymentCheckoutEligibility,
) {
    fun buildFaqState(cmsBundle: Map<String, String>): FaqViewState.ContentState {
        // Only a missing key falls back to the resource text; an empty string present in the
        // bundle is still used as the title.
        val title = cmsBundle["base-title"]?.let { RawString(it) } ?: ResourceTextFactory.create(R.string.faq_pages_baseconfiguration_title, "fallback", null)
        val faqTitle = cmsBundle["faq-title"]?.let { RawString(it) } ?: ResourceTextFactory.create(R.string.faq_pages_faq_title, "fallback", null)
        // Missing entries become null halves, which pairsToItems drops.
        val faqPairs =
            listOf(
                cmsBundle["base-faq-1-title"] to cmsBundle["base-faq-1-body"],
                cmsBundle["base-faq-2-title"] to cmsBundle["base-faq-2-body"],
                cmsBundle["base-faq-3-title"] to cmsBundle["base-faq-3-body"],
                cmsBundle["base-faq-4-title"] to cmsBundle["base-faq-4-body"],
                cmsBundle["base-faq-5-title"] to cmsBundle["base-faq-5-body"]
            )

        val faqItems = faqPairs.pairsToItems()

        return FaqViewState.ContentState(
            title = title,
            footer = FooterViewData(
                title = faqTitle,
                list = faqItems
            ),
            helpSectionType = if (isIDealAllowedUseCase.isIdealPaymentEnabled()) {
                FaqViewState.ContentState.HelpSectionType.DCT_AND_IDEAL
            } else {
                FaqViewState.ContentState.HelpSectionType.DCT_ONLY
            },
            navIconType = FaqViewState.NavIconType.CLOSE
        )
    }
}
