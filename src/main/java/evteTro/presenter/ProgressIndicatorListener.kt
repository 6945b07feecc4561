/*
 * Callback contract through which a view is switched between loading, empty and error
 * presentations, each driven by a ProgressIndicatorConfig, with separate visibility and animation
 * toggles.
 */
package evteTro.presenter

interface ProgressIndicatorListener {
    fun setViewState(viewState: ProgressIndicatorState)

    fun showLoadingState(config: ProgressIndicatorConfig)

    fun showEmptyState(config: ProgressIndicatorConfig)

    fun showErrorState(config: ProgressIndicatorConfig)

    fun setVisibility(isVisible: Boolean)

    fun setAnimated(isAnimated: Boolean)
}
