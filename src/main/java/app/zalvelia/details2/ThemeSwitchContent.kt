/*
 * Shows OrderTotalsCard while the delivery section is collapsed and OrderSummaryCard once it is
 * expanded.
 */
package app.zalvelia.details2

import androidx.compose.runtime.Composable
import app.order.viewdata2.ZalveLiaViewData

@Composable
fun ThemeSwitchContent(
    state: ZalveLiaViewData
) {
    if (!state.delivery.expanded) {
        OrderTotalsCard(data = state)
    } else {
        OrderSummaryCard(data = state)
    }
}
