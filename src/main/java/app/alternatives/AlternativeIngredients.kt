/*
 * Shows the alternative rows in a scrollable LazyColumn. The item content comes from a
 * LazyListContent built from the rows, the context's resources and the three callbacks.
 */
package app.alternatives

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.cooking.AlternativeRow
import app.listing.ListItem as Shoppable
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

@Composable
fun AlternativeIngredients(
    alternativeIngredients: List<AlternativeRow>,
    onProductClickListener: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onProductImpression: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onChooseProductListener: (Shoppable, Int) -> Unit,
) {
    val context = LocalContext.current
    // Title rows resolve their text through these resources, so the resources are one of the keys
    // below.
    val resources = context.resources
    val lazyListState = rememberLazyListState()
    // The content builder is remembered with all five inputs as keys. A new LazyListContent is
    // made only when the rows, the resources or one of the callback instances changes.
    LazyColumn(
        state = lazyListState,
        content = remember(
            alternativeIngredients,
            resources,
            onProductClickListener,
            onProductImpression,
            onChooseProductListener
        ) {
            LazyListContent(
                alternativeIngredients,
                resources,
                onProductClickListener,
                onProductImpression,
                onChooseProductListener
            )
        }
    )
}
