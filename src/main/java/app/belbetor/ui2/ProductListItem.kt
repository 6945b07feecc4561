package app.belbetor.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.faq.FaqContent
import app.windowsize.ScreenSize
import velsario.campaign.CampaignViewData

/**
 * Returns a lazy-list item that renders the FAQ section; a question click goes to onSelect and
 * closing goes to onDismiss.
 */
internal fun productListItem(
    screenSize: ScreenSize,
    section: CampaignViewData.CampaignFaqViewData,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    FaqContent(
        screenSize,
        items = section.questions,
        showMoreOption = section.showMoreOption,
        closePage = onDismiss,
        onItemClick = onSelect,
    )
}
