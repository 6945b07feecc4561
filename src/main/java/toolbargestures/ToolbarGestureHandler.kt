package toolbargestures

import androidx.viewpager2.widget.ViewPager2
import belbetor.BelbetorTab
import com.eldevex.albertheijn.R
import nl.ah.appie.belbetor.appie.BelbetorActivity

/** A double tap on the self-scan toolbar brings the Scanned tab to the front. */
class ToolbarGestureHandler(private val activity: BelbetorActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.findViewById<ViewPager2>(R.id.belbetor_viewpager).currentItem = BelbetorTab.Scanned.position
    }
}
