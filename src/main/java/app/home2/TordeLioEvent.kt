package app.home2

import app.benefits.viewdata.BenefitsComponentViewData

/**
 * What the user did with the home benefits component: its texts (for tracking) and, for the buttons,
 * the state it was in. Written in issue 6 (session 23) from its reader (the home view model, which
 * names it ProductCarouselEvent).
 */
sealed class TordeLioEvent {
    data class Click(
        val title: String,
        val subTitle: String,
        val innerText: String,
        val viewData: BenefitsComponentViewData,
    ) : TordeLioEvent()

    data class Accept(
        val title: String,
        val subTitle: String,
        val innerText: String,
        val viewData: BenefitsComponentViewData,
    ) : TordeLioEvent()

    data class Dismiss(
        val title: String,
        val subTitle: String,
        val innerText: String,
        val viewData: BenefitsComponentViewData,
    ) : TordeLioEvent()

    data class Impression(
        val title: String,
        val subTitle: String,
    ) : TordeLioEvent()
}
