/*
 * Click event for the retry button: the shared base parameters followed by the title probeer
 * opnieuw.
 */
package app.scratchcard

import belvatra.BelvaTraDetailsListPresenter.ScratchState
import my.ComponentTitleParam
import my.EventParam

internal class RetryScreen(timestamp: Long, list: ScratchState) : ScratchScreenBase(timestamp) {

    override val params: List<EventParam<*>> = baseItems + listOf(
        ComponentTitleParam("probeer opnieuw"),
    )
}
