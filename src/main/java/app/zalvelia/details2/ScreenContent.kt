/*
 * Shows the complaint section built from the screen state.
 */
package app.zalvelia.details2

import androidx.compose.runtime.Composable
import app.order.viewdata2.ZalveLiaViewData

@Composable
internal fun ScreenContent(
    state: ZalveLiaViewData
) {
    ComplaintSection(state)
}
