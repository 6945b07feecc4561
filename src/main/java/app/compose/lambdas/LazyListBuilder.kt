package app.compose.lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.theme3.Spacings
import app.home.lanes.ThemePageViewData
import app.home.lanes.ThemePagesLaneViewData
import app.windowsize.ScreenSize

// Content lambdas for a lazy grid or a lazy list; [kind] selects which one (captures state for deferred invocation)
class LazyListBuilder(
    private val kind: Int,
    private val source: Any?,
    private val config: Any?
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        when (kind) {
            // LazyHorizontalGrid content: one chip per theme page
            0 -> {
                // Kind 0 expects a LazyGridScope, ThemePagesLaneViewData and a click callback;
                // other combinations fail the casts with ClassCastException.
                val gridScope = scope as LazyGridScope
                val itemsListData = source as ThemePagesLaneViewData
                val itemList = itemsListData.themes
                gridScope.items(
                    count = itemList.size,
                    key = null,
                    span = null,
                    contentType = ItemMapper(itemList, EmptyLambda.instance),
                    itemContent = composableLambdaInstance(
                        699646206,
                        true,
                        ChipItemContent(itemList, config as (ThemePageViewData) -> Unit),
                    ) as LazyGridItemScope.(Int) -> Unit,
                )
            }
            // LazyColumn content: horizontal padding chosen by screen size
            else -> {
                val lazyScope = scope as LazyListScope
                // Every other kind expects a LazyListScope, a content builder in source and a
                // ScreenSize in config.
                val horizontalPadding = when (config as ScreenSize) {
                    // Small screens get the compact padding; medium and up get the wide padding
                    // (the theme's default spacing tokens: this block runs outside composition).
                    ScreenSize.XSmall, ScreenSize.Small -> Spacings().compact
                    ScreenSize.Medium, ScreenSize.Large, ScreenSize.XLarge -> Spacings().wide
                }
                val contentPaddingValues = PaddingValues(horizontal = horizontalPadding)
                (source as (LazyListScope, PaddingValues) -> Unit)
                .invoke(lazyScope, contentPaddingValues)
            }
        }
    }
}
