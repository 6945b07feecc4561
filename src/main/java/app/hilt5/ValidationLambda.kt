/*
 * One callback class whose behaviour depends on key. Key 0 renders a Resource on the member error
 * fixer screen. Key 1 picks the display text for an Item. Any other key finds the MarkerMapItem
 * for a MapMarker. For key 0, loading and error resources only update the progress view, while
 * content is turned into a MemberErrorFixerUiState, which either reports success, fills the error
 * screen or asks to close the screen.
 */
package app.hilt5

import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.ui.click.setOnItemClickListener as setClickListener
import evteTro.presenter.ProgressIndicatorState
import errors.ErrorMapper
import maps.MapItemManager
import maps.MapMarker
import maps.MarkerMapItem
import nl.ah.appie.dto.belbetor.Item
import belbetor.shouldHideDescription

class ValidationLambda(
    private val context: Any,
    private val key: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (key) {
            0 -> handleResource(
                p1 as Resource<*>,
                context as MemberErrorFixerFragment
            )

            1 -> describeItem(p1 as Resources, context as Item)

            else -> findMarkerItem(p1 as MapMarker, context as MapItemManager)
        }
    }

    private fun handleResource(
        value: Resource<*>,
        context: MemberErrorFixerFragment
    ): Unit = with(value) {
        // Loading sets the progress view to LOADING, an error is mapped to a progress state by
        // ErrorMapper, and content is cast to MemberErrorFixerUiState and handed on.
        when (this) {
            is ContentResource -> handleUiState(content as MemberErrorFixerUiState, context)
            is ErrorResource -> context.binding.progressView.setState(
                ErrorMapper.map(error)
            )

            is LoadingResource -> context.binding.progressView.setState(ProgressIndicatorState.LOADING)
        }
    }

    private fun handleUiState(
        state: MemberErrorFixerUiState,
        context: MemberErrorFixerFragment
    ): Unit = when (state) {
        // Valid sends "errorsFixed" with an empty bundle and leaves the views as they are.
        MemberErrorFixerUiState.Valid -> context.setFragmentResult("errorsFixed", bundleOf())

        is MemberErrorFixerUiState.ErrorState ->
            with(context) {
                // The event is tracked only when there is a presenter and it returns a request; a
                // null from either step skips tracking.
                errorPresenter?.toErrorModel(state)?.let { eventTracker.track(it) }
                binding.apply {
                    // The progress view is hidden before the error content is filled in, so the
                    // error content is not covered.
                    progressView.setState(ProgressIndicatorState.HIDDEN)
                    subtitleView.setText(state.messageResId)
                    subtitleView.requestFocus()
                    titleView.setText(state.titleResId)
                    imageView.setImageResource(state.iconResId)
                    errorButtonPrimary.setText(state.primaryButtonResId)
                    // Without a secondary resource id the button is hidden, and its text is left
                    // as it was.
                    errorButtonSecondary.isVisible = state.secondaryButtonResId != null
                    state.secondaryButtonResId?.let {
                        errorButtonSecondary.setText(it)
                    }
                    // A primary click sends "key_request_primary_button" and then runs
                    // handlePrimaryButtonClick with this same state.
                    errorButtonPrimary.setClickListener(ButtonClickLambda(0, context, state))
                    // A secondary click goes through SecondaryClickLambda key 0, which sends
                    // "key_request_secondary_button" and runs handleSecondaryButtonClick.
                    errorButtonSecondary.setClickListener {
                        SecondaryClickLambda(0, context, state)(it)
                    }
                }
            }

        is MemberErrorFixerUiState.MemberErrorChecker -> {
            // The state travels under "extra_unresolved_error", the key that
            // UnresolvedErrorListener requires.
            context.setFragmentResult(
                "requestCloseDueToUnresolvedError",
                bundleOf("extra_unresolved_error" to state)
            )
        }
    }

    private fun describeItem(resources: Resources, item: Item) =
        if (shouldHideDescription(item)) {
            resources.getString(2131954386)
        } else {
            item.description
        }

    private fun findMarkerItem(marker: MapMarker, manager: MapItemManager) =
        manager.items.firstOrNull { it is MarkerMapItem && it.marker == marker } as MarkerMapItem?
}
