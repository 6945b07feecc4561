package gestures

import androidx.viewpager.widget.ViewPager

/** Page change listeners for a pager that only care about the page selected. */
object PageChangeHelper {

    fun addListener(pager: ViewPager, onPageSelected: (Int) -> Unit): ViewPager.OnPageChangeListener {
        val listener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = onPageSelected(position)
        }
        pager.addOnPageChangeListener(listener)
        return listener
    }
}
