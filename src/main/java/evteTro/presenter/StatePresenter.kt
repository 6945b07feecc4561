/*
 * Turns a ProgressIndicatorConfig and a ProgressIndicatorState into calls on a
 * ProgressIndicatorListener. load must run first because config is lateinit. It swaps in the
 * message for special error states, sets the December holiday flag and renders. setState and
 * setText then update the held config with copy and render again. An error message is applied by
 * moving the current empty message into the previousError fields, and a later load in the ERROR
 * state moves it back.
 */
package evteTro.presenter

import androidx.annotation.DrawableRes
import app.dates.isDecemberHolidayPeriod
import java.time.LocalDate

internal class StatePresenter(private val view: ProgressIndicatorListener) {
    internal lateinit var config: ProgressIndicatorConfig

    fun load(config: ProgressIndicatorConfig) {
        // The message swap uses the viewState passed in, and setState does not go through it, so
        // only load changes messages.
        this.config = configForError(config, config.viewState).copy(
            isChristmasPeriod = isDecemberHolidayPeriod(LocalDate.now())
        )
        setState(config.viewState)
    }

    fun setText(text: CharSequence?) {
        config = config.copy(emptyText = text)
        // Text changes are drawn again only while the empty state is showing.
        if (config.viewState == ProgressIndicatorState.EMPTY) {
            setState(config.viewState)
        }
    }

    fun setState(state: ProgressIndicatorState) {
        config = config.copy(viewState = state)
        when (state) {
            ProgressIndicatorState.LOADING -> view.showLoadingState(config)
            // All three special errors render as the empty state, showing the message that load
            // copied into the empty fields.
            ProgressIndicatorState.EMPTY,
            ProgressIndicatorState.ERROR_BACKEND_UNAVAILABLE,
            ProgressIndicatorState.ERROR_NO_CONNECTION,
            ProgressIndicatorState.ERROR_BACKEND_ISSUE -> view.showEmptyState(config)
            ProgressIndicatorState.ERROR -> view.showErrorState(config)
            ProgressIndicatorState.HIDDEN -> {
                // no-op
            }
        }
        val isShown = state != ProgressIndicatorState.HIDDEN
        // Visibility is set after rendering, either animated or directly, and the listener is told
        // the state last.
        if (config.animateVisibilityChanges) {
            view.setAnimated(isShown)
        } else {
            view.setVisibility(isShown)
        }
        view.setViewState(state)
    }

    private companion object {
        fun configForError(
            config: ProgressIndicatorConfig,
            state: ProgressIndicatorState
        ): ProgressIndicatorConfig = when (state) {
            ProgressIndicatorState.ERROR -> {
                // Restores the empty message that was saved before an error message replaced it
                val title = config.previousErrorTitle ?: return config
                // A missing saved image becomes 0 rather than keeping the error image.
                config.copy(
                    emptyImageRes = config.previousErrorImageRes ?: 0,
                    emptyText = config.previousErrorText,
                    emptyTitle = title,
                    previousErrorImageRes = null,
                    previousErrorText = null,
                    previousErrorTitle = null
                )
            }
            ProgressIndicatorState.ERROR_BACKEND_ISSUE -> {
                copyWithMessage(
                    config = config,
                    title = config.backendIssueErrorTitle,
                    text = config.backendIssueErrorText,
                    imageRes = config.backendIssueErrorImage
                )
            }
            ProgressIndicatorState.ERROR_BACKEND_UNAVAILABLE -> {
                copyWithMessage(
                    config = config,
                    title = config.backendUnavailableErrorTitle,
                    text = config.backendIssueErrorText,
                    imageRes = config.backendUnavailableErrorImage
                )
            }
            ProgressIndicatorState.ERROR_NO_CONNECTION -> {
                copyWithMessage(
                    config = config,
                    title = config.noConnectionErrorTitle,
                    text = config.noConnectionErrorText,
                    imageRes = config.noConnectionErrorImage
                )
            }
            else -> config
        }

        /**
         * Example: with emptyTitle A and a no-connection title B, the result shows B and stores A
         * in previousErrorTitle; the empty text is saved as a String.
         */
        fun copyWithMessage(
            config: ProgressIndicatorConfig,
            title: String?,
            text: String?,
            @DrawableRes imageRes: Int
        ): ProgressIndicatorConfig = config.copy(
            emptyText = text,
            emptyTitle = title,
            emptyImageRes = imageRes,
            previousErrorImageRes = config.emptyImageRes,
            previousErrorText = config.emptyText?.toString(),
            previousErrorTitle = config.emptyTitle
        )
    }
}
