/*
 * Runs as a coroutine block that waits timeout milliseconds and then posts a swipe-tutorial
 * celebration effect to the list view model's events; WelveNiaListFragment shows that effect as a
 * spotlight dialog.
 */
package telnorel

import com.eldevex.albertheijn.R

import app.label.text.UiText
import celebration.CelebrationAnalyticsValues
import celebration.CelebrationBackground
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayCelebrationEventCoroutine(
    private val timeout: Long,
    private val viewModel: WelveNiaListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay suspends without blocking a thread, and if the scope is cancelled during the wait,
        // the effect is never posted.
        delay(timeout)

        // postValue may be called from any thread. The texts are resource references that the
        // observer resolves later, and the analytics strings are passed on as they are.
        viewModel.events.postValue(
            WelveNiaListEffect.SwipeTutorialEffect(
                spotlightArt = CelebrationBackground.Spotlight(),
                badge = UiText.Resource(R.string.celebration_badge, null),
                title = UiText.Resource(R.string.celebration_title, null),
                message = UiText.Resource(R.string.celebration_message, null),
                primaryAction = UiText.Resource(R.string.refresh_deleted_receipt_action, null),
                secondaryAction = UiText.Resource(R.string.give_feedback_overlay_button, null),
                analyticsValues = CelebrationAnalyticsValues(
                    analyticsScreenName = "/kassabonnen/preference-hint",
                    analyticsFlow = "kassabonnen",
                    analyticsPrimaryActionText = "Preference hint - Naar instellingen",
                    analyticsSecondaryActionText = "Preference hint - Sluiten",
                    analyticsDismissActionText = "Preference hint - Sluiten"
                )
            )
        )
    }
}
