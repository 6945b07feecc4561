package app.belbetor.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.ui.Content
import app.windowsize.ScreenSize
import velsario.campaign.CampaignViewData

/**
 * Returns a lazy-list item that renders the FAQ section; a link in an answer goes to onSelect and
 * the show-all button goes to onDismiss.
 */
internal fun productListItem(
    screenSize: ScreenSize,
    section: CampaignViewData.CampaignFaqViewData,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Content(
        screenSize,
        questions = section.questions,
        showAllButton = section.showMoreOption,
        onShowAllButtonClick = onDismiss,
        onAnswerChanged = onSelect,
    )
}
