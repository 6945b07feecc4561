/*
 * Draws the what's-in-your-fridge entry of a paged recipe grid as a tappable full-width block. Its
 * title and subtitle come from string resources, and none of the item's fields are read. A tap
 * calls onClick without passing the item or its index.
 */
package app.ui.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.internal.PagingItemAdapter
import app.model.RecipeFilter
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R

/** The entry to the ingredient search ("what's in your fridge"), a full row; a tap opens it. */
class ItemClickDelegate(
    private val onClick: () -> Unit,
) : PagingItemAdapter<RecipeFilter.WhatsInYourFridge>(RecipeFilter.WhatsInYourFridge::class) {

    /**
     * Spans maxLineSpan, the grid's column count, so the entry sits on a line of its own on any
     * screen size.
     */
    override fun createItemContent(item: RecipeFilter.WhatsInYourFridge): LazyGridItemSpanScope.(Any) -> GridItemSpan =
        { GridItemSpan(maxLineSpan) }

    @Composable
    override fun renderItem(item: RecipeFilter.WhatsInYourFridge, index: Int, screenSize: ScreenSize) {
        // clickable is applied before padding, so the touch target also covers the 16 dp and 12 dp
        // padding, not just the two texts.
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(stringResource(R.string.ingredient_search_title), style = ThemeLocals.typography.current.titleMedium)
            Text(stringResource(R.string.ingredient_search_subtitle))
        }
    }
}
