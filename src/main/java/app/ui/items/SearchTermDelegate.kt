/*
 * Draws recent search terms in a paged grid: a header row and one row per term, each filling a
 * whole line. A tap on a term goes through SearchTermClickHandler, which runs its two callbacks in
 * a fixed order. The header never reacts to taps.
 */
package app.ui.items

import androidx.compose.foundation.clickable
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
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import filter.RecentSearchTerms

/** A tap on a recent search term: the keyboard's focus goes first, then the term is searched. */
class SearchTermClickHandler(
    private val onClearFocus: () -> Unit,
    private val onSearchTermClicked: (RecentSearchTerms.RecentSearchTerm) -> Unit,
) {
    /**
     * Both callbacks run synchronously on the tap, in this order. If onClearFocus throws, the
     * search callback is never reached.
     */
    operator fun invoke(term: RecentSearchTerms.RecentSearchTerm) {
        onClearFocus()
        onSearchTermClicked(term)
    }
}

/** The recent search terms (a full row each) under their header. */
class SearchTermDelegate(
    private val onSearchTermClicked: SearchTermClickHandler,
) : PagingItemAdapter<RecentSearchTerms>(RecentSearchTerms::class) {

    override fun createItemContent(item: RecentSearchTerms): LazyGridItemSpanScope.(Any) -> GridItemSpan =
        { GridItemSpan(maxLineSpan) }

    @Composable
    override fun renderItem(item: RecentSearchTerms, index: Int, screenSize: ScreenSize) {
        // The header object shows a fixed title and takes no clicks. A term shows its own text and
        // is clickable across its padded width.
        when (item) {
            RecentSearchTerms.RecentSearchTermHeaderSection -> Text(
                text = stringResource(R.string.recent_search_terms),
                style = ThemeLocals.typography.current.titleMedium,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            )
            is RecentSearchTerms.RecentSearchTerm -> Text(
                text = item.text,
                modifier = Modifier.fillMaxWidth().clickable { onSearchTermClicked(item) }.padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }

    /**
     * The item itself is the key, so the lazy grid tracks each row by the item's own equality
     * rather than by its position. The header object is a single shared key.
     */
    override fun getKey(index: Int, item: RecentSearchTerms): Any = item
}
