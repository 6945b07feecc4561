/*
 * Renders the settlements header as ReceiptDetails, expanded when the shared enabled state is
 * true, and wires toggles through OtherFlagToggleAction.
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
import app.order.viewdata2.SettlementsSection
import app.ui.theme3.ThemeLocals
import receipt.CheckoutTooltip.ItemKey

@Composable
fun SelectItemContent(
    state: ZalveLiaViewData,
    selections: Map<ItemKey, Boolean>,
    onItemClick: (ItemKey) -> Unit,
    onToggle: (Ga4Titled, Boolean) -> Unit,
    enabled: MutableState<Boolean>
) {
    val modifier = g_2.i(Modifier, ThemeLocals.SpacingLocal.current.horizontalPadding(), 0.0F, 2)
    ReceiptDetails(
        modifier = modifier,
        item = ((state.settlement as SettlementsSection.Settlements).header.copy(isExpanded = enabled.value)),
        selections = selections,
        onItemClick = onItemClick,
        onToggle = remember(onToggle, state) { OtherFlagToggleAction(onToggle, state, enabled) }
    )
}
