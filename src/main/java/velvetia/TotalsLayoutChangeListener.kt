package velvetia

import android.app.Activity
import android.view.View
import com.eldevex.albertheijn.R

/**
 * Keeps the handscanner's pages scrollable past the totals panel that floats over them: their
 * bottom padding follows the panel's height.
 */
class TotalsLayoutChangeListener(private val activity: Activity) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        panel: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        val height = bottom - top
        if (height == oldBottom - oldTop) return
        activity.findViewById<View>(R.id.my_list_listview)?.let { page ->
            page.setPadding(page.paddingLeft, page.paddingTop, page.paddingRight, height)
        }
    }
}
