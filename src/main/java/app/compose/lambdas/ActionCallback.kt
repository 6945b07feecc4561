/*
 * Acts as a no-argument callback that stores a numeric selector, a receiver and an argument, and
 * on invoke casts both to the types its selector expects. It then passes a magazine header's url
 * to a string callback, selects a pickup location on a fragment's view model, emits a
 * value-selected screen event, or passes a string taken from a card choice.
 */
package app.compose.lambdas

import actions.ScreenEvent
import app.home.lanes.LatestMagazineHeader
import payment.ui.ConnectedCardState
import pickup.map.SelectPupFragment
import pickup.viewdata.PupModelViewData

class ActionCallback : (() -> Unit) {
    private var type: Int
    private var receiver: Any?
    private var argument: Any?

    constructor(type: Int, receiver: Any?, argument: Any?) {
        this.type = type
        this.receiver = receiver
        this.argument = argument
    }

    override fun invoke() {
        when (this.type) {
            0 -> {
                ((this.receiver as Function1<String, Unit>)).invoke((this.argument as LatestMagazineHeader).url)
            }
            1 -> {
                val fragmentVM = (this.receiver as SelectPupFragment).viewModel
                fragmentVM.selectPup((this.argument as PupModelViewData).location, true)
            }
            2 -> {
                ((this.receiver as Function1<ScreenEvent, Unit>)).invoke(ScreenEvent.ValueSelected(this.argument as String))
            }
            else -> {
                val choice = (this.argument as ConnectedCardState.Choice)
                ((this.receiver as Function1<String, Unit>)).invoke(choice.connectedCard.connectedCard)
            }
        }
    }
}
