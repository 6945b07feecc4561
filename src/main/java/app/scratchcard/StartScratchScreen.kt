/*
 * Click event for the start scratching button: the shared base parameters plus its title.
 */
package app.scratchcard

import my.ComponentTitleParam
import my.EventParam

internal class StartScratchScreen(timestamp: Long) : ScratchScreenBase(timestamp) {

    override val params: List<EventParam<*>> = baseItems + listOf(
        ComponentTitleParam("start met krassen"),
    )
}
