package pagercallbacks

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import belbetor.BelbetorViewModel
import nl.ah.appie.belbetor.appie.BelbetorActivity

/** Tells the self-scan view model which tab's page is in front. */
class BelbetorPageCallback(private val activity: BelbetorActivity, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        ViewModelProvider(activity)[BelbetorViewModel::class.java].onTabSelected(position)
    }
}
