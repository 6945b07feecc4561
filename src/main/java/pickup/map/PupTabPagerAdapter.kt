package pickup.map

import com.eldevex.albertheijn.R

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.S_2

class PupTabPagerAdapter(context: Context, fragmentManager: FragmentManager) :
    S_2(fragmentManager) {

    /**
     * The tab order here fixes the page order, and each position indexes this array for both its
     * fragment and its title.
     */
    private val tabs: Array<Pair<Fragment, String>> = arrayOf(
        PupMapFragment() to context.getString(R.string.pickup_info_title),
        PupsFragment() to context.getString(R.string.pups_list_title)
    )

    override fun c() = tabs.size

    override fun d(position: Int): CharSequence = tabs[position].second

}
