/*
 * Click event for the go back button: the shared base parameters plus its own title.
 */
package app.scratchcard

import my.ComponentTitleParam
import my.EventParam

internal class GoBackScreen(timestamp: Long) : ScratchScreenBase(timestamp) {

    override val params: List<EventParam<*>> = baseItems + listOf(
        ComponentTitleParam("go back"),
    )
}
