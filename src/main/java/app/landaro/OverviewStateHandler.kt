/*
 * Renders an overview state onto the activity's views. Loading and error states hide the content
 * container and put the progress view in the matching mode. The content state hides the progress
 * view, pushes pages into the activity's pager adapter and sets the title. Whatever the state, the
 * menu image is then set up from the state's menu data.
 */
package app.landaro

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import bralevik.viewdata.OverviewState
import nl.ah.appie.bralevik.overview.BraleVikOverviewActivity
import evteTro.presenter.ProgressIndicatorState

class OverviewStateHandler(private val activity: BraleVikOverviewActivity) {
    fun handle(state: OverviewState) {
        val binding = activity.binding
        val resources = activity.resources
        when (state) {
            is OverviewState.LoadingState -> {
                binding.progressView.updateViewState(ProgressIndicatorState.LOADING)
                binding.container.visibility = View.GONE
            }

            is OverviewState.ContentState -> {
                binding.progressView.updateViewState(ProgressIndicatorState.HIDDEN)
                binding.container.visibility = View.VISIBLE

                // The adapter's list is replaced as a whole, so notifyDataSetChanged is needed to
                // redraw every page.
                activity.pagerAdapter.viewDataList = state.pages.pages
                activity.pagerAdapter.notifyDataSetChanged()

                // A null title clears the title text.
                binding.titleView.text = state.title?.resolve(resources)
            }

            is OverviewState.ErrorState -> {
                val viewData = state.viewData
                binding.progressView.apply {
                    updateViewState(ProgressIndicatorState.ERROR)
                    setErrorImage(viewData.icon)
                    setErrorTitle(viewData.title.resolve(this.resources))
                    setErrorText(viewData.message.resolve(this.resources))
                    setErrorButtonText(null) // Remove the button from the error state
                    setOnButtonClickListener(null)
                }
                binding.container.visibility = View.GONE
            }
        }.exhaustive

        state.menu.let {
            binding.imageView.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(activity, it.icon)
                )
                // Only a non-null badgeCount is applied, used as the tint color; otherwise the
                // earlier tint stays.
                it.badgeCount?.let { color ->
                    ImageViewCompat.setImageTintList(binding.imageView, ColorStateList.valueOf(color))
                }
                contentDescription = it.label.resolve(binding.imageView.resources)
                visibility = View.VISIBLE
                // The click hands this state's menu data to the activity.
                setOnClickListener { _ -> activity.onMenuClicked(it) }
            }
        }
    }
}
