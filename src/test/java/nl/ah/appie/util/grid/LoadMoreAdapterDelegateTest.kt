/*
 * Binds a single holder from LoadMoreAdapterDelegate, through a DelegateAdapter, to load-more rows
 * in the error, loading and idle states in turn. After each bind it checks which of the holder's
 * two child views is visible. Reusing the same holder shows that every bind sets both views'
 * visibility, so nothing from the previous state stays on screen.
 */
package nl.ah.appie.util.grid

import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import fl0.DelegateAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recycler.LoadMoreItem
import recycler.LoadMoreState

@RunWith(RobolectricTestRunner::class)
class LoadMoreAdapterDelegateTest {

    @Test
    fun theRowShowsTheViewOfItsStateAndARecycledRowHidesTheOldOne() {
        val adapter = DelegateAdapter(LoadMoreAdapterDelegate())
        adapter.updateItems(listOf(LoadMoreItem(LoadMoreState.ERROR)))
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        // The view type is asked of the adapter for position 0, so the delegate that handles
        // LoadMoreItem is the one that creates the holder.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        // Both child views are fetched once and read after every bind, so the checks apply to the
        // same view objects the holder keeps.
        val loading = holder.itemView.findViewById<View>(R.id.loading_more)
        val error = holder.itemView.findViewById<View>(R.id.loading_more_error)

        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.GONE, loading.visibility)
        assertEquals(View.VISIBLE, error.visibility)
        // The row's tag is compared as a plain string, so the exact value "no_divider" is part of
        // what this row type must carry.
        assertEquals("no_divider", holder.itemView.tag)

        // The same holder bound again for a loading row.
        adapter.updateItems(listOf(LoadMoreItem(LoadMoreState.LOADING)))
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, loading.visibility)
        assertEquals(View.GONE, error.visibility)

        // IDLE shows neither view. Both must be GONE rather than left VISIBLE from the loading
        // bind.
        adapter.updateItems(listOf(LoadMoreItem(LoadMoreState.IDLE)))
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.GONE, loading.visibility)
        assertEquals(View.GONE, error.visibility)
    }
}
