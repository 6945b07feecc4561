/*
 * Adapts component taps to a two-argument function that forwards the component and string
 * unchanged to onComponentClick.
 */
package app.brand.ui

import app.brand.ProductBrandViewModel
import ixnobex.ComponentViewData

class ItemSelectionHandler(private val viewModel: ProductBrandViewModel) : Function2<ComponentViewData, String, Unit> {
    override operator fun invoke(p1: ComponentViewData, p2: String) {
        this.viewModel.onComponentClick(p1, p2)
    }
}
