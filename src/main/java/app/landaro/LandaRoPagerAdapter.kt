/*
 * Supplies a ViewPager with one new LandaRoCardView per entry of viewDataList. viewDataList must
 * be assigned before the pager asks for the count or an item, otherwise accessing the lateinit
 * property throws.
 */
package app.landaro

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import bralevik.viewdata.BraleVikOverviewPageViewData

class LandaRoPagerAdapter : PagerAdapter() {

    lateinit var viewDataList: List<BraleVikOverviewPageViewData>

    /**
     * Removes the card that instantiateItem added at this position.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getCount(): Int {
        return viewDataList.size
    }

    /**
     * Cards are never reused: each call builds a fresh one. The card itself is returned as the
     * page key, which isViewFromObject then matches.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LandaRoCardView(container.context)
        val viewData = viewDataList[position]
        view.setViewData(viewData)
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
