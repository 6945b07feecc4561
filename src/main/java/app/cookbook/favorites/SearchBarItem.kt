/*
 * Renders the grid's search bar row as a button that shows the theme's placeholder text and calls
 * onClick when pressed, opening search instead of taking text itself.
 */
package app.cookbook.favorites

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.pal.C7_2
import cookbook.view.CookbookCategoryOverviewViewData
import app.search3.SearchBarViewData
import ui.delivery.DeliveryButton
import app.ui.theme3.LocalSpacing

internal class SearchBarItem(
    private val theme: CookbookCategoryOverviewViewData,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // Vertical padding comes from the theme's itemPadding spacing, and only the placeholder
        // text is taken from the theme data.
        DeliveryButton(
            modifier = Modifier.padding(horizontal = C7_2.a(), vertical = LocalSpacing.current.itemPadding),
            viewData = SearchBarViewData(
                placeholderText = theme.searchBarPlaceholderText
            ),
            onClick = onClick
        )
    }
}
