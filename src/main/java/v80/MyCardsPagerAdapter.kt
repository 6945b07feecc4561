/*
 * Pages a member's cards, building each page in code as a vertical, centred column holding the
 * card number's barcode bitmap and the number as text. submit swaps the list and notifies the
 * pager. Because every page reports POSITION_NONE, the pager then rebuilds all its pages.
 */
package v80

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.model3.Member2
import u.BarcodeGenerator

class MyCardsPagerAdapter(private val context: Context, private val barcodeGenerator: BarcodeGenerator) : PagerAdapter() {

    var cards: List<Member2.CardInfo> = emptyList()
        private set

    fun submit(cards: List<Member2.CardInfo>) {
        this.cards = cards
        notifyDataSetChanged()
    }

    override fun getCount(): Int = cards.size

    override fun getPageTitle(position: Int): CharSequence = cards[position].type.name

    /**
     * instantiateItem returns the page view itself as its key, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and recreate each page, so no page keeps an
     * old card's barcode.
     */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val card = cards[position]
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // The barcode is generated again, at 600 by 200, each time a page is instantiated.
            addView(ImageView(context).apply { setImageBitmap(barcodeGenerator.generate(card.number, BARCODE_WIDTH, BARCODE_HEIGHT)) })
            addView(TextView(context).apply { text = card.number })
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    private companion object {
        const val BARCODE_WIDTH = 600
        const val BARCODE_HEIGHT = 200
    }
}
