/*
 * Lays out a scrollable product list above the add button in one column. The list's content lambda
 * is built from the products and the per-product callbacks and then cached. The button's enabled
 * flag is derived from the selected product count, so onAddProductsClicked is reachable only while
 * that flag is true.
 */
package app.productbundle.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.model.basket.SmallProductCardViewData

@Composable
internal fun ProductBundleList(
    modifier: Modifier,
    products: ArrayList<SmallProductCardViewData>,
    selectedProductCount: Int,
    onAddProductsClicked: () -> Unit,
    onProductClick: (productId: Long) -> Unit,
    onPlusClick: (productId: Long) -> Unit,
    onMinusClick: (productId: Long) -> Unit,
    onProductImpression: (productId: Long) -> Unit,
) {
    // Holds the scroll position across recompositions of this column.
    val listState = rememberLazyListState()
    // Keys are compared with equals, so the LazyColumn content is rebuilt only when the product
    // list or a callback changes. A new list that is equal element by element reuses the cached
    // content.
    val content = remember(
        products,
        onProductClick,
        onPlusClick,
        onMinusClick,
        onProductImpression,
    ) {
        ProductListContent(
            products,
            onProductClick,
            onPlusClick,
            onMinusClick,
            onProductImpression,
        )
    }

    Column(
        modifier = modifier,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = listState,
            content = content,
        )

        // Keyed on the count, so the derived state is recreated whenever a new count arrives.
        val isAddButtonEnabled by remember(selectedProductCount) {
            derivedStateOf {
                IsPositive(selectedProductCount)() as Boolean
            }
        }

        ProductBundleAddButton(
            isAddButtonEnabled = isAddButtonEnabled,
            onAddProductsClicked = onAddProductsClicked,
        )
    }
}
