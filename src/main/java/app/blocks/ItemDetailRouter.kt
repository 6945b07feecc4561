package app.blocks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.feed.ui.ClickableItem
import app.feed.ui.DetailContent
import app.feed.ui.ItemList
import app.feed.ui.LabelText
import app.feed.ui.renderLabels
import app.feed.ui.AdaptiveList
import app.feed.ui.ItemHeader
import app.feed.ui.OptionalText
import app.feed.ui.SubtitleText
import app.feed.ui.SummaryBlock
import app.feed.ui.renderLines
import app.fir.viewdata.FirClimateViewDataExpandable
import app.fir.viewdata.FirContactsViewDataExpandable
import app.fir.viewdata.FirContentAndWeightViewDataExpandable
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.fir.viewdata.FirExtraDescriptionViewDataExpandable
import app.fir.viewdata.FirExtraExpandableInfoViewData
import app.fir.viewdata.FirIconListViewDataExpandable
import app.fir.viewdata.FirIngredientsViewDataExpandable
import app.fir.viewdata.FirOriginViewDataExpandable
import app.fir.viewdata.FirPreservingViewDataExpandable
import app.fir.viewdata.FirShortDescriptionViewDataExpandable
import app.fir.viewdata.FirUsageViewDataExpandable
import productdetail.viewdata.NutritionTableViewDataExpandable
import app.ui.message.NutritionTable
import ui.event.FirInfoItemClickEvent
import ui.event.UiEvent

object ItemDetailRouter {

    // Renders the section that matches the concrete type of the expandable info (the decompiled body's groups and
    // restart scope are the Compose compiler's; written as the composable the content lambda calls).
    @Composable
    fun ItemDetailContent(viewData: ExpandableViewData, onAction: (UiEvent) -> Unit) {
        val expandableInfo = viewData
        if (expandableInfo is FirExtraExpandableInfoViewData) {
            LabelText(expandableInfo)
        } else if (expandableInfo is FirExtraDescriptionViewDataExpandable) {
            OptionalText(expandableInfo)
        } else if (expandableInfo is FirShortDescriptionViewDataExpandable) {
            ItemList(expandableInfo.descriptionsText)
        } else if (expandableInfo is FirIngredientsViewDataExpandable) {
            renderLabels(expandableInfo)
        } else if (expandableInfo is NutritionTableViewDataExpandable) {
            NutritionTable(expandableInfo)
        } else if (expandableInfo is FirClimateViewDataExpandable) {
            // The click handler captures both inputs, so a change in either rebuilds it (the merged DispatchLambda's
            // kind 0, built in place: a click on the item goes to the handler as FirInfoItemClickEvent).
            val onLinkClick = remember(onAction, expandableInfo) { { _: String -> onAction(FirInfoItemClickEvent(expandableInfo)) } }
            ClickableItem(null, expandableInfo, onLinkClick)
        } else if (expandableInfo is FirContactsViewDataExpandable) {
            SubtitleText(expandableInfo)
        } else if (expandableInfo is FirUsageViewDataExpandable) {
            DetailContent(expandableInfo)
        } else if (expandableInfo is FirPreservingViewDataExpandable) {
            SummaryBlock(expandableInfo)
        } else if (expandableInfo is FirOriginViewDataExpandable) {
            renderLines(expandableInfo)
        } else if (expandableInfo is FirIconListViewDataExpandable) {
            AdaptiveList(expandableInfo)
        } else if (expandableInfo is FirContentAndWeightViewDataExpandable) {
            ItemHeader(expandableInfo)
        }
        // Unknown types render nothing.
    }
}
