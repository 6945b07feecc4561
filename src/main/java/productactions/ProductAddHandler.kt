/*
 * Bundles two unrelated callbacks behind one nullable two-argument function, chosen by index.
 * Index 0 handles a product removed from an AtpPresenter's list: it records the product, rewrites
 * the paging state and restarts the refresh job, in that order. Any other index returns the grid
 * span for a RecipeWeekMenuModelViewData item.
 */
package productactions

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.message.ProductListBuilder
import app.picker.model.RecipeWeekMenuModelViewData
import app.paging.PagingResult
import paging.mapData
import pbo.presentation.AtpPresenter
import pbo.presentation.OnItemSwipedToDeleteAction
import app.model.basket.ProductCardViewData
import kotlin.jvm.functions.Function2

class ProductAddHandler(val target: Any, val index: Int) : Function2<Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // index selects which of the bundled callbacks this instance runs
        when (index) {
            0 -> {
                val pvm = target as AtpPresenter
                val state = pvm.state.value
                // This counts only the ProductCardViewData entries in the loaded page. The result
                // is null when no data or items are loaded yet.
                val size = state.pagingState.data?.items?.count { it is ProductCardViewData }
                val addedProducts = pvm.addedProducts
                val product = p2 as ProductCardViewData
                addedProducts.add(product)
                pvm.mutableState
                    .update {
                        // Example: if 1 product card is listed, size is 1 and the state becomes
                        // EmptyResult. If 3 are listed, or size is null, the existing data is
                        // mapped through ProductListBuilder with this product.
                        it.copy(
                            // a single listed product is replaced by the empty result
                            pagingState = if (size == null || size != 1) it.pagingState.mapData(ProductListBuilder(1, pvm, product)) else PagingResult.EmptyResult,
                        )
                    }
                // Any earlier refresh job is cancelled first. The new OnItemSwipedToDeleteAction
                // job is then stored, so the next call can cancel it in turn.
                pvm.refreshJob?.cancel(null)
                pvm.refreshJob = pvm.viewModelScope.launch(block = OnItemSwipedToDeleteAction(pvm))
                return Unit
            }

            else -> {
                val scope = p1 as LazyGridItemSpanScope
                // An item whose idx is 7 spans the full row (maxLineSpan). Every other item takes
                // one cell.
                return if ((target as RecipeWeekMenuModelViewData).idx == 7) GridItemSpan(scope.maxLineSpan) else GridItemSpan(1)
            }
        }
    }
}
