package app.home2

import app.britetix.BriteTixViewData

/**
 * A click on or an impression of a home BriteTix banner. Written in issue 6 (session 23) from its
 * readers (the home view model's handler, the banner's impression lambda).
 */
sealed class BriteTixEvent {
    data class Click(val viewData: BriteTixViewData) : BriteTixEvent()

    data class Impression(val viewData: BriteTixViewData) : BriteTixEvent()
}
