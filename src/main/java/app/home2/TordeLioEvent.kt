package app.home2

import app.benefits.viewdata.BenefitsComponentViewData

/**
 * What the user did with the home benefits component: its texts (for tracking) and, for the buttons,
 * the state it was in.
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
