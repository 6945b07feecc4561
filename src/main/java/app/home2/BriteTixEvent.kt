package app.home2

import app.britetix.BriteTixViewData

/**
 * A click on or an impression of a home BriteTix banner.
 */
sealed class BriteTixEvent {
    data class Click(val viewData: BriteTixViewData) : BriteTixEvent()

    data class Impression(val viewData: BriteTixViewData) : BriteTixEvent()
}
