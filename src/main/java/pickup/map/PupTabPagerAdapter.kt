/*
 * A pager adapter with two fixed tabs, the map and the pickup-point list, each paired with its
 * title string. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the shown page resumed.
 */
package pickup.map

import com.eldevex.albertheijn.R

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PupTabPagerAdapter(context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Both fragments are created once, when the adapter is constructed, so getItem returns the
     * same instances each time; positions 0 and 1 are the only valid ones.
     */
    private val tabs: Array<Pair<Fragment, String>> = arrayOf(
        PupMapFragment() to context.getString(R.string.pickup_info_title),
        SelectPupFragment() to context.getString(R.string.pups_list_title)
    )

    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment = tabs[position].first

    override fun getPageTitle(position: Int): CharSequence = tabs[position].second

}
