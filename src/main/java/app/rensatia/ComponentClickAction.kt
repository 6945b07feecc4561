/*
 * Reports a component click to the view model's analytics, pairing the component with an item
 * position built from its index and a null second value.
 */
package app.rensatia

import app.swipe.ItemRelativePosition
import ixnobex.ZalbeBexViewDataComponent

class ComponentClickAction(
    private val viewModel: ZalbeBexViewModel
) : Function2<Int, ZalbeBexViewDataComponent, Unit> {

    override operator fun invoke(componentIndex: Int, component: ZalbeBexViewDataComponent) {
        // The location is always the fixed zalbebex path.
        viewModel.analytics.trackComponentClick(
            component = component,
            itemRelativePosition = ItemRelativePosition(componentIndex, null),
            location = "/zalbebex"
        )
    }
}
