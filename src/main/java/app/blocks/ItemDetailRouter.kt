package app.blocks

import app.feed.ui.ClickableItem
import app.feed.ui.DetailSections
import app.feed.ui.ItemList
import app.feed.ui.LabelText
import app.feed.ui.LabelledListKt
import app.feed.ui.AdaptiveList
import app.feed.ui.ItemHeader
import app.feed.ui.OptionalText
import app.feed.ui.SubtitleText
import app.feed.ui.SummaryBlock
import app.feed.ui.TextLinesKt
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
import ui.event.UiEvent

object ItemDetailRouter {

    // Renders the section that matches the concrete type of the expandable info.
    fun ItemDetailContent(expandableInfo: ExpandableViewData, onUiEvent: (UiEvent) -> Unit, composer: androidx.compose.runtime.Composer, flags: Int) {
        // Opens a restartable group, so this section can recompose by itself later.
        val restartComposer = composer.h(439219977)
        var dirty = flags
        // If the caller has not settled whether expandableInfo changed, compare it: 4 means
        // changed, 2 means unchanged.
        if (flags and 6 == 0) {
            dirty = flags or if (restartComposer.M(expandableInfo)) 4 else 2
        }
        // Same check for onUiEvent in bits 0x30: 32 means changed, 16 means unchanged.
        if (flags and 0x30 == 0) {
            dirty = dirty or if (restartComposer.A(onUiEvent)) 32 else 16
        }
        // Both inputs are unchanged and skipping is allowed, so no section is drawn again.
        if (dirty and 0x13 == 0x12 && restartComposer.i()) {
            restartComposer.H()
        } else if (expandableInfo is FirExtraExpandableInfoViewData) {
            restartComposer.x(-1115964124)
            LabelText(expandableInfo, restartComposer, 0)
            restartComposer.Z(false)
        } else if (expandableInfo is FirExtraDescriptionViewDataExpandable) {
            restartComposer.x(-1115961272)
            OptionalText(expandableInfo, restartComposer, 0)
            restartComposer.Z(false)
        } else if (expandableInfo is FirShortDescriptionViewDataExpandable) {
            restartComposer.x(-1115958287)
            ItemList(expandableInfo.descriptionsText, restartComposer, 0)
            restartComposer.Z(false)
        } else if (expandableInfo is FirIngredientsViewDataExpandable) {
            restartComposer.x(-1115955190)
            LabelledListKt.renderLabels(expandableInfo, restartComposer, 0)
            restartComposer.Z(false)
        } else if (expandableInfo is NutritionTableViewDataExpandable) {
            restartComposer.x(-1115952301)
            NutritionTable(expandableInfo, restartComposer, 0)
            restartComposer.Z(false)
        } else if (expandableInfo is FirClimateViewDataExpandable) {
            restartComposer.x(-1115949198)
            val climateData = expandableInfo
            restartComposer.x(-1115947742)
            // The click handler captures both inputs, so a change in either invalidates the cached
            // handler.
            val invalid = (dirty and 0x70 == 32) or (dirty and 0x0E == 4)
            var cached = restartComposer.y()
            // The handler is rebuilt only when it is invalid or nothing is stored yet, which keeps
            // ClickableItem from seeing a new lambda on every pass.
            if (invalid || cached === androidx.compose.runtime.Composer.a_2.a) {
                val dispatchLambda = DispatchLambda(0, onUiEvent, expandableInfo)
                cached = dispatchLambda
                restartComposer.p(dispatchLambda)
            }
            val enterLambda1 = cached as (String) -> Unit
            restartComposer.Z(false)
            ClickableItem(null, climateData, enterLambda1, restartComposer, 0)
            restartComposer.Z(false)
        } else if (expandableInfo is FirContactsViewDataExpandable) {
            restartComposer.x(-1115944189)
            SubtitleText(expandableInfo, restartComposer, 0)
            restartComposer.Z(false)
        } else if (expandableInfo is FirUsageViewDataExpandable) {
            restartComposer.x(-1115941728)
            DetailSections.DetailContent(expandableInfo, restartComposer, 0)
            restartComposer.Z(false)
        } else if (expandableInfo is FirPreservingViewDataExpandable) {
            restartComposer.x(-1115939195)
            SummaryBlock.renderSummary(expandableInfo, restartComposer, 0)
            restartComposer.Z(false)
        } else if (expandableInfo is FirOriginViewDataExpandable) {
            restartComposer.x(-1115936639)
            TextLinesKt.renderLines(expandableInfo, restartComposer, 0)
            restartComposer.Z(false)
        } else if (expandableInfo is FirIconListViewDataExpandable) {
            restartComposer.x(-1115934141)
            AdaptiveList(expandableInfo, restartComposer, 0)
            restartComposer.Z(false)
        } else if (expandableInfo is FirContentAndWeightViewDataExpandable) {
            restartComposer.x(-1115931320)
            ItemHeader(expandableInfo, restartComposer, 0)
            restartComposer.Z(false)
        } else {
            // Unknown types render nothing, but still open and close a group so the slot layout
            // stays the same.
            restartComposer.x(-234088158)
            restartComposer.Z(false)
        }
        // A null scope means nothing read here can change, so no restart lambda is registered.
        val scopeUpdate = restartComposer.d0()
        if (scopeUpdate != null) {
            // On restart, this recomposes with the same inputs and the original flags.
            scopeUpdate.d = ComposableLambda(expandableInfo, onUiEvent, flags, 0)
        }
    }
}
