package app.ui.tooltip

import androidx.core.widget.NestedScrollView

/**
 * Keeps the tooltip next to its anchor while a NestedScrollView ancestor scrolls.
 */
class FavoritesResultListener(private val presenter: TooltipPresenter) :
    NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        presenter.tooltipView.translationY = presenter.tooltipView.translationY - (scrollY - oldScrollY)
    }
}
