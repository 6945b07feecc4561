/*
 * Renders one lane section as a header row with its title, followed by a horizontally scrolling
 * row of item entries. When the section has no items, it renders nothing. The title is resolved
 * once and shared. The header's click passes it, with the whole section, to onClickShowAll. The
 * row content receives it for its shown and click callbacks.
 */
package app.cart.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.resources
import app.recipe2.RecipeModelViewData
import app.ui.textlink.TextLinkRow
import app.ui.theme3.ThemeLocals
import lane.item.LaneSection

@Composable
internal fun CartItemsContent(
    modifier: Modifier,
    data: LaneSection<RecipeModelViewData>,
    onItemShown: (String, RecipeModelViewData, Int) -> Unit,
    onClickItem: (RecipeModelViewData, Int, String) -> Unit,
    onClickShowAll: (LaneSection<RecipeModelViewData>, String) -> Unit,
    onItemSelected: ((RecipeModelViewData) -> Unit)?,
    onAddToCartClicked: (RecipeModelViewData) -> Unit,
) {
    val items = data.items
    // An empty section emits no composable at all, so neither the header nor the row takes up
    // space.
    if (items.isNotEmpty()) {
        Column(modifier = modifier) {
            // This same string is both the header text and the title argument given to every
            // callback below.
            val title: String = data.title.resolve(resources())

            // The built lane row has no pinned label (its lane sections carry no pinned flag).
            TextLinkRow(
                modifier = Modifier,
                text = title,
                content = {},
                onClick = { onClickShowAll(data, title) },
            )

            // The theme's horizontal spacing serves both as the padding at each edge and as the
            // gap between entries. The list state is remembered, so the scroll position survives
            // recomposition.
            LazyRow(
                state = rememberLazyListState(),
                contentPadding = PaddingValues(horizontal = ThemeLocals.LocalSpacing.current.horizontalSpacing),
                horizontalArrangement = Arrangement.spacedBy(ThemeLocals.LocalSpacing.current.horizontalSpacing),
                content = CartItemsLazyRowContent(
                    data,
                    onItemShown,
                    title,
                    onClickItem,
                    onItemSelected,
                    onAddToCartClicked,
                ),
            )
        }
    }
}
