/*
 * A callable that dismisses one tooltip: each invoke sets the shared visibility state to false and
 * records that tooltip's key as false in the shared visibility map.
 */
package app.compose.screens3

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import receipt.CheckoutTooltip

class HideTooltipAction(
    val tooltipVisibilityMap: MutableMap<CheckoutTooltip.ItemKey, Boolean>,
    val tooltipItemType: CheckoutTooltip.ItemKey,
    val tooltipVisibilityKey: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        this.tooltipVisibilityKey.value = false
        this.tooltipVisibilityMap[this.tooltipItemType] = false
    }
}
