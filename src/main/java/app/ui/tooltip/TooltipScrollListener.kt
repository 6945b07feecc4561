/*
 * Moves the presenter's tooltip along with RecyclerView scrolling. A scroll of dy = 30 lowers
 * translationY by 30.
 */
package app.ui.tooltip

import androidx.recyclerview.widget.RecyclerView

class TooltipScrollListener(private val presenter: TooltipPresenter) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        presenter.tooltipView.translationY = presenter.tooltipView.translationY - dy
    }
}
