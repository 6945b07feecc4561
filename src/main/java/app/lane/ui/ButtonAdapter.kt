/*
 * Renders each CyreTorBannerViewData paging item inside the settings-based app theme as a column
 * whose first child is a ReportEventIndicator for the item, with that indicator's clicks sent to
 * onClick.
 */
package app.lane.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.internal.PagingItemAdapter
import shop.viewdata.CyreTorBannerViewData
import app.theme5.LocalAppColorStrategy
import app.theme5.AppThemeFromSettings
import app.ui.glue.CircularProgress
import app.windowsize.ScreenSize

class ButtonAdapter(
    val onClick: () -> Unit
) : PagingItemAdapter<CyreTorBannerViewData>(CyreTorBannerViewData::class) {
    @Composable
    override fun render(
        item: CyreTorBannerViewData,
        position: Int,
        screenSize: ScreenSize,
        modifier: Modifier
    ) {
        AppThemeFromSettings(content = {
            Column {
                ReportEventIndicator(
                    product = item,
                    onClick = onClick
                )
                // Only expanded screens add a progress spinner below the indicator, colored by the
                // current color strategy.
                if (screenSize.isExpanded()) {
                    CircularProgress(color = LocalAppColorStrategy.current.progressIndicator())
                }
            }
        })
    }
}
