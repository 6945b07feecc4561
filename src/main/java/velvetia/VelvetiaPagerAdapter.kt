package velvetia

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.eldevex.albertheijn.R

/**
 * The handscanner's two pages, the scanned items and the shopping list; both are views the
 * screen's layout holds inside the pager, so a page is looked up rather than made.
 */
class VelvetiaPagerAdapter(private val activity: Activity) : PagerAdapter() {

    override fun getCount(): Int = PAGES.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        container.findViewById<View>(PAGES[position])

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The pages belong to the layout and stay in the pager.
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun getPageTitle(position: Int): CharSequence =
        activity.getString(if (position == SCANNER_PAGE) R.string.belbetor_tab_scanned else R.string.belbetor_tab_my_list)

    companion object {
        const val SCANNER_PAGE = 0
        const val LIST_PAGE = 1
        private val PAGES = intArrayOf(R.id.velvetia_list_view, R.id.my_list_listview)
    }
}
