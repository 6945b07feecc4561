/*
 * A callable that hides a single tooltip: invoking it turns the shared visibility state off and
 * stores false for this tooltip's key in the shared map.
 */
package app.compose.screens3

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import receipt.CheckoutTooltip

class HideTooltipAction2(
    val tooltipVisibilityMap: MutableMap<CheckoutTooltip.ItemKey, Boolean>,
    val tooltipItemType: CheckoutTooltip.ItemKey,
    val tooltipVisibilityKey: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        this.tooltipVisibilityKey.value = false
        this.tooltipVisibilityMap[this.tooltipItemType] = false
    }
}
