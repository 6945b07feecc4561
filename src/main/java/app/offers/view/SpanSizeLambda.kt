/*
 * Decides how many grid columns an item occupies: info banners span all delegate.spanCount columns
 * and every other item spans one. The grid's scope and index arguments are ignored, so only the
 * captured item's type matters.
 */
package app.offers.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class SpanSizeLambda(
    val item: OfferItemViewData,
    val delegate: OfferItemAdapterDelegate,
) : Function2<LazyGridItemSpanScope, Any?, GridItemSpan> {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Any?
    ): GridItemSpan {
        // Info banners take the whole row, every other item a single column.
        val size = when (item) {
            is OfferItemViewData.InfoBannerViewData -> GridItemSpan(delegate.spanCount)
            else -> GridItemSpan(1)
        }
        return size
    }
}
