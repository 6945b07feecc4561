/*
 * Creates a lane view holder from the delegate, binds one favourite list with id "list-7", clicks
 * the item view, and checks the single event that the callback collected.
 */
package nl.ah.appie.home.presentation.home.favorites

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.favorites2.FavoriteListsLaneViewHolder
import app.home2.FavoriteEvent
import app.label.text.RawString
import favorites2.FavoriteListOverviewViewData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A favourite-list tile of the home feed shows its list and reports a tap as a click on that list. */
@RunWith(RobolectricTestRunner::class)
class FavoriteListAdapterDelegateTest {
    @Test
    fun tapOnATileOpensItsList() {
        val events = mutableListOf<FavoriteEvent>()
        val delegate = FavoriteListAdapterDelegate { events += it }
        val list = FavoriteListOverviewViewData("list-7", RawString("Weekend"), RawString("12 products"), null)

        // The FrameLayout is there only as a parent for inflation. The cast fails if the delegate
        // returns another holder type.
        val holder = delegate.createViewHolder(FrameLayout(ApplicationProvider.getApplicationContext())) as FavoriteListsLaneViewHolder
        delegate.bindViewHolder(list, holder, null)
        holder.itemView.performClick()

        assertEquals(1, events.size)
        // single() throws unless there is exactly one event, and the cast fails if that event is
        // any other FavoriteEvent.
        val click = events.single() as FavoriteEvent.OnFavoriteListClicked
        assertEquals("list-7", click.item.id)
    }
}
