/*
 * Renders the order total as ReceiptDetails, with its expanded flag following the shared enabled
 * state, and routes toggles through a remembered FlagToggleAction.
 */
package app.zalvelia.details2

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.screens3.ReceiptDetails
import app.order.viewdata2.ZalveLiaViewData
import app.order.viewdata2.Ga4Titled
import app.ui.theme3.ThemeLocals
import receipt.CheckoutTooltip.ItemKey

@Composable
fun ToggleItemContent(
    state: ZalveLiaViewData,
    selections: Map<ItemKey, Boolean>,
    onItemClick: (ItemKey) -> Unit,
    onToggle: (Ga4Titled, Boolean) -> Unit,
    enabled: MutableState<Boolean>
) {
    val modifier = g_2.i(Modifier, ThemeLocals.SpacingLocal.current.horizontalPadding(), 0.0F, 2)
    ReceiptDetails(
        modifier = modifier,
        item = state.order.total.copy(isExpanded = enabled.value),
        selections = selections,
        onItemClick = onItemClick,
        onToggle = remember(onToggle, state) { FlagToggleAction(onToggle, state, enabled) }
    )
}
