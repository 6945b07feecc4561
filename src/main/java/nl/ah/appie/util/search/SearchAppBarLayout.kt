package nl.ah.appie.util.search

import com.eldevex.albertheijn.R

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.min

class SearchAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

  /**
   * Shadow elevation, capped by the scroll offset while scrolling.
   */
  var shadowElevation: Float = 0f
    private set

  /**
   * Variable to track the total vertical offset of the associated scrollable view (e.g., RecyclerView).
   * Updated based on scroll events.
   */
  private var scrollOffset = 0

  /**
   * Lazy delegate to calculate and cache the elevation threshold for the [AppBarLayout].
   */
  private val appBarElevation: Int by lazy {
    // The threshold is the sum of two dimensions in pixels, truncated to Int; e.g. 4.5 + 8.0 gives
    // 12.
    context.run { resources.getDimension(R.dimen.core_shape_small) + resources.getDimension(R.dimen.core_size_small) }.toInt()
  }

  init {
    /*
     * A [RecyclerView.OnScrollListener] that adds the vertical scroll delta to [scrollOffset] and,
     * while it stays within [appBarElevation], caps the shadow and view elevation at it.
     */
    object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy is positive when scrolling down, so the offset grows downward and shrinks on the way
        // back up.
        scrollOffset = scrollOffset.plus(dy)
        // Only adjust while the offset is within the elevation threshold.
        if (scrollOffset <= appBarElevation) {
          val elevation = scrollOffset.toFloat()
          // Both elevations can only decrease here, each being the smaller of its current value
          // and the offset.
          shadowElevation = min(shadowElevation, elevation)
          setElevation(min(getElevation(), elevation))
        }
      }
    }
  }
}
