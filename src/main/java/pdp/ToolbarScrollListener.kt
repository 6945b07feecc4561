package pdp

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.albertheijn.R
import com.google.android.material.appbar.AppBarLayout

/** Lifts the page's app bar (its shadow) while the list is scrolled away from its top. */
class ToolbarScrollListener(private val fragment: Fragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.view?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.isLifted = recyclerView.canScrollVertically(-1)
    }
}
