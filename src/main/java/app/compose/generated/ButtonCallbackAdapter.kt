/*
 * Adapts a two-argument action into a one-argument button callback by always passing the stored
 * ShopHeaderViewData as the first argument.
 */
package app.compose.generated

import ixnobex.PrimaryButtonViewData
import ixnobex.ShopHeaderViewData

class ButtonCallbackAdapter(
    private val action: (ShopHeaderViewData, PrimaryButtonViewData) -> Unit,
    private val owner: ShopHeaderViewData,
) : (PrimaryButtonViewData) -> Unit {
    override fun invoke(buttonViewData: PrimaryButtonViewData) {
        action(owner, buttonViewData)
    }
}
