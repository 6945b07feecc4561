package app.productscreen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.framework.ui.taxonomy.TaxonomyViewData
import app.ui.components.ItemRowComposable

@Composable
internal fun ProductItemContent(item: TaxonomyViewData.Product, onItemClick: (TaxonomyViewData.Product) -> Unit) {
    // Each row reports its own item, so a click passes the tapped product back to the caller.
    ItemRowComposable(modifier = Modifier.fillMaxSize(), item = item) { onItemClick(item) }
}
