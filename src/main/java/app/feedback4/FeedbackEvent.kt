package app.feedback4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import my.PromptAction

/**
 * Events of the home screen's feedback banner: shown, and each answer of its prompt (yes, no, or
 * closed). Written from their callers (FeedbackBannerInvoker, SetFeedbackActionUseCase); the
 * section is that of the other home-screen feedback events, the answers are named as the app's
 * prompt actions.
 */
sealed class FeedbackEvent(
    override val action: ComponentInteraction.ActionType,
) : ComponentInteraction {
    override val component: AnalyticsComponent = AnalyticsComponent(
        section = AnalyticsComponent.Section.HomeScreenFeedback,
        componentType = AnalyticsComponent.ComponentType.Banner,
    )
}

/** The banner was shown. */
data object ShowEvent : FeedbackEvent(ComponentInteraction.ActionType.ViewAction)

/** The member answered yes. */
data object PositiveFeedbackEvent : FeedbackEvent(ComponentInteraction.ActionType.OtherAction(PromptAction.ACCEPT.value))

/** The member answered no. */
data object DeclineEvent : FeedbackEvent(ComponentInteraction.ActionType.OtherAction(PromptAction.DECLINE.value))

/** The member closed the banner. */
data object CloseEvent : FeedbackEvent(ComponentInteraction.ActionType.CloseAction)
