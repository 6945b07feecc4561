/*
 * Acts as a function object that fills a LazyGridScope. Each call adds one full-width banner item,
 * drawn by BannerItemContent, and then hands the grid to bottomContent along with contentPadding.
 */
package app.stamps.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.loyalty.ThemeConfiguration

internal class BannerGridContent(
    private val boxScope: BoxScope,
    private val topPadding: Dp,
    private val model: ThemeConfiguration?,
    private val topBannerContent: @Composable ColumnScope.() -> Unit,
    private val bottomContent: LazyGridScope.(PaddingValues) -> Unit,
    private val contentPadding: PaddingValues
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // The modifier is built inside boxScope because align is only available in BoxScope. It
        // centres the banner in the enclosing Box and pushes it down by topPadding.
        val modifier = with(boxScope) {
            Modifier.padding(top = topPadding).align(Alignment.Center)
        }
        val itemContent = BannerItemContent(
            model = model,
            modifier = modifier,
            content = topBannerContent
        )
        // The banner spans the full width of the grid.
        grid.item(span = { GridItemSpan(maxLineSpan) }) {
            // The item scope is passed explicitly because BannerItemContent takes the
            // LazyGridItemScope as a parameter.
            itemContent(this)
        }
        // Runs after grid.item, so the banner is always the first item and everything from
        // bottomContent follows it.
        grid.bottomContent(contentPadding)
    }
}
