package listeners

import android.view.View
import com.eldevex.albertheijn.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import nl.ah.appie.util.widget.AppieAppBar

/**
 * Offset listener that AppieAppBar registers on itself: as the bar collapses, the header's title
 * container fades out and the toolbar's caption fades in (progress 0 expanded, 1 collapsed).
 */
class AppBarOffsetListener(private val appBar: AppieAppBar) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val progress = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        appBar.findViewById<View>(R.id.container)?.alpha = 1 - progress
        appBar.findViewById<View>(R.id.caption)?.alpha = progress
    }
}
