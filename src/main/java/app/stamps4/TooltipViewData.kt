package app.stamps4

/**
 * Which one of the campaign details tooltips shows; the kinds come in turn, one step each time the
 * screen opens, after the stored last one (NO_TOOLTIP: none).
 */
data class TooltipViewData(val kind: TooltipKind) {

    enum class TooltipKind {
        NO_TOOLTIP,
        CAMPAIGN_OVERVIEW_TOOLTIP,
        CAMPAIGN_PROGRESS_CARD_TOOLTIP,
        CAMPAIGN_INFO_TAB_TOOLTIP,
    }
}
