/*
 * Forwards each scroll to the controller, treating positive dy as scrolling down and being unable
 * to scroll further down as being at the bottom.
 */
package ui3

import androidx.recyclerview.widget.RecyclerView

class ScrollVisibilityListener(
  private val controller: BottomButtonController,
): RecyclerView.OnScrollListener() {
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    val atBottom = !recyclerView.canScrollVertically(1)
    val scrollingDown = dy > 0

    controller.animateVisibility(scrollingDown, atBottom)
  }
}
