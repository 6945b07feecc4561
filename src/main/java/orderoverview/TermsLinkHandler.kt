/*
 * Acts as a callback that posts an action to open the terms and conditions page, leaving
 * navigation to the event flow's consumer.
 */
package orderoverview

import app.checkout.overview2.OverviewAction
import app.web.WebPage

/**
 * Opens terms and conditions web page.
 */
internal class TermsLinkHandler(
    private val viewModel: OrderOverviewViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.eventFlow.post(OverviewAction.OpenWebPage(WebPage.TERMS_AND_CONDITIONS))
    }
}
