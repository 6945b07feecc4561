/*
 * Extends ScratchScreenBase with one title entry chosen by which card status tab is shown.
 */
package app.scratchcard

import app.scratching.CardStatus
import my.ComponentTitleParam
import my.EventParam

internal class ScratchStateScreen(
    timestamp: Long,
    belvaTraTab: CardStatus
) : ScratchScreenBase(timestamp) {

    /**
     * Params is baseItems followed by one title. Adding a CardStatus value breaks compilation of
     * this when until it gets a branch.
     */
    override val params: List<EventParam<*>> = baseItems + listOf(
        ComponentTitleParam(
            when (belvaTraTab) {
                CardStatus.Scratched -> "gekrast"
                CardStatus.Redeemed -> "verzilverd"
            }
        )
    )
}
