/*
 * Wraps DetailsHeaderSection as a lazy-list item, holding its modifier and view data until
 * composition.
 */
package app.bubble.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.recipe.viewdata.KitchenAppliancesViewData

class HeaderSectionItem(
    private val modifier: Modifier,
    private val viewData: KitchenAppliancesViewData
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Only two arguments are passed, so the defaults apply: isExpandable true and isExpanded
        // false.
        DetailsHeaderSection(
            modifier,
            viewData
        )
    }
}
