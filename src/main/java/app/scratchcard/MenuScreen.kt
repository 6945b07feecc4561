/*
 * Click event for the menu button: the shared base parameters plus the title menu.
 */
package app.scratchcard

import my.ComponentTitleParam
import my.EventParam

internal class MenuScreen(timestamp: Long) : ScratchScreenBase(timestamp) {

    override val params: List<EventParam<*>> = baseItems + listOf(
        ComponentTitleParam("menu"),
    )
}
