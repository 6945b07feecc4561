package checkout.orderoverview.faq.mappers

import checkout.orderoverview.faq.FaqSection
import content.view.FaqViewState
import payment.model.PaymentOptionModel

/**
 * The DCT (debit card) FAQ page from the CMS bundle: opened from the overview (DCT) it goes back there, opened on its own
 * (DCT_ROOT) it closes the screen. The payment options are taken as the view model hands them; the page's view data has
 * no field that shows them.
 */
class DctStateMapper {
    operator fun invoke(cmsBundle: Map<String, String>, paymentMethods: List<PaymentOptionModel>, faqSection: FaqSection) =
        FaqViewState.DctState(
            title = cmsBundle.pageText(PREFIX, "title"),
            subtitle = cmsBundle.pageText(PREFIX, "subtitle"),
            footer = cmsBundle.pageFooter(PREFIX),
            navIconType = if (faqSection == FaqSection.DCT) FaqViewState.NavIconType.BACK else FaqViewState.NavIconType.CLOSE,
        )

    private companion object {
        const val PREFIX = "dct"
    }
}
