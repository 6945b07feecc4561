/*
 * Retitles the activity with the selected page's title, which the adapter takes from that card
 * type's name.
 */
package v80

import androidx.viewpager.widget.ViewPager
import nl.ah.appie.mycards.overview.MyCardsActivity

class MyCardsPageChangeListener(private val activity: MyCardsActivity) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        activity.title = activity.adapter.getPageTitle(position)
    }
}
