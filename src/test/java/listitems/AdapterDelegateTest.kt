package listitems

import android.widget.FrameLayout
import android.widget.TextView
import an.FavoriteGroupItemViewHolder
import app.label.text.RawString
import com.eldevex.albertheijn.R
import groupmodel.FavoriteGroupItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The favourite groups sheet's delegate makes a row's holder from the holder's class: binding inflated, click handed on. */
@RunWith(RobolectricTestRunner::class)
class AdapterDelegateTest {

    @Test
    fun makesTheHolderWithItsInflatedBindingAndHandsItTheClick() {
        val clicked = mutableListOf<FavoriteGroupItem>()
        val delegate = AdapterDelegate(FavoriteGroupItem::class, FavoriteGroupItemViewHolder::class, { item: FavoriteGroupItem -> clicked += item }, FavoriteGroupItemViewHolder.viewType)
        val item = FavoriteGroupItem("1", "Pasta", RawString("2 recipes"))

        val holder = delegate.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()))
        delegate.bindViewHolder(item, holder, null)
        holder.itemView.performClick()

        assertEquals("Pasta", holder.itemView.findViewById<TextView>(R.id.favorite_group_item_title).text.toString())
        assertEquals(listOf(item), clicked)
    }
}
