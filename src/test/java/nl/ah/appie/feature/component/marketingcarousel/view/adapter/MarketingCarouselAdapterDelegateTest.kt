/*
 * Creates a view holder from MarketingCarouselAdapterDelegate with a plain FrameLayout as parent,
 * binds one SelroRaItem, and clicks the card's view. The delegate's click lambda records each tap.
 * The assertions check both the bound title text and that exactly one tap reported the same item.
 */
package nl.ah.appie.feature.component.marketingcarousel.view.adapter

import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.marketing.MarketingCarouselViewHolder
import app.swipe.ItemRelativePosition
import com.eldevex.albertheijn.R
import image.source.ImageSource
import ixnobex.SelroRaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A card of the home feed's marketing carousel shows its title and reports a tap with its item. */
@RunWith(RobolectricTestRunner::class)
class MarketingCarouselAdapterDelegateTest {
    @Test
    fun tapOnACardReportsItsItem() {
        val clicks = mutableListOf<Pair<SelroRaItem, ItemRelativePosition>>()
        val delegate = MarketingCarouselAdapterDelegate { item, position -> clicks += item to position }
        val item = SelroRaItem(
            ImageSource.Urls(emptyList(), false), null, "https://shop.example/weekend", SelroRaItem.ItemLinkKind.URL,
            true, "", null, "Weekend deals", "", null, null, null, null, null, "weekend",
        )

        // The FrameLayout is only the parent passed to createViewHolder.
        val holder = delegate.createViewHolder(FrameLayout(ApplicationProvider.getApplicationContext())) as MarketingCarouselViewHolder
        // Binding comes before the click, so the tap reports this item; the third argument is
        // null.
        delegate.bindViewHolder(item, holder, null)
        holder.itemView.performClick()

        assertEquals("Weekend deals", holder.itemView.findViewById<TextView>(R.id.marketing_carousel_title).text.toString())
        // single() fails unless exactly one tap was recorded; the position passed with it is not
        // checked.
        assertEquals(item, clicks.single().first)
    }
}
