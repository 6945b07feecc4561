package app.promo2

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import my.ActionType
import my.AppScreen
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import tracking.EventDetail
import my.EventName
import my.EventParam
import my.PromptAction
import my.AnalyticsEvent2 as TrackedEvent

/** Component-interaction events for the pop-up that turns double-speed saving on or off. */
abstract class SavingsBoostBanner(isPurchase: Boolean, action: PromptAction) :
    TrackedEvent, ComponentInteraction {

    /**
     * The name and type are fixed so every subclass reports as a component interaction; a subclass
     * cannot change them.
     */
    final override val name: EventName = EventName.COMPONENT_INTERACTION

    /**
     * Built once at construction; the title follows the direction of the change, so a purchase and
     * a cancellation report different text.
     */
    final override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.POP_UP),
        ComponentActionParam(action),
        ComponentTitleParam(
            if (isPurchase) {
                "je gaat nu 2x zo snel sparen"
            } else {
                "je gaat stoppen met 2x zo snel sparen"
            },
        ),
        ComponentSectionParam(AppScreen.PREMIUM_PURCHASE_STAMPS),
    )

    /**
     * Every variant counts as a click, whatever the action.
     */
    override val interactionType: ComponentInteraction.InteractionType.Click =
        ComponentInteraction.InteractionType.Click

    /**
     * The title repeats the one in params; change both together or the two reports will disagree.
     */
    override val component: AnalyticsComponent =
        AnalyticsComponent(
            AnalyticsComponent.ComponentTeam.Subscriptions,
            AnalyticsComponent.Section.PremiumKoop,
            AnalyticsComponent.ComponentType.NotificationBanner,
            null,
            if (isPurchase) {
                "je gaat nu 2x zo snel sparen"
            } else {
                "je gaat stoppen met 2x zo snel sparen"
            },
            "",
            null,
            null,
            null,
        )

    /**
     * Read on every access, so the time is taken when the event is read, not when it is built.
     */
    final override val timestamp: Long
        get() = TrackedEvent.Clock.now()

    final override val detail: EventDetail?
        get() = null

    final override val action: ActionType?
        get() = null

    final override fun label(): String =
        ComponentInteraction.ComponentInteractionFormatter.label(this)

    final override fun toAnalyticsMap(): Map<String, String> =
        ComponentInteraction.ComponentInteractionFormatter.toAnalyticsMap(this)

    /**
     * Always sends CLOSE as the action, and replaces the base component with its own pop-up button
     * data.
     */
    class CancelPopUp(isPurchase: Boolean) :
        SavingsBoostBanner(isPurchase, PromptAction.CLOSE) {

        override val interactionType: ComponentInteraction.InteractionType.Click =
            ComponentInteraction.InteractionType.Click

        // Only this component changes; params still come from the base class, so their title
        // depends on isPurchase while this title is fixed.
        override val component: AnalyticsComponent =
            AnalyticsComponent(
                AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
                AnalyticsComponent.Section.SavingsStamps,
                AnalyticsComponent.ComponentType.PopUp,
                AnalyticsComponent.SubType.SubTypeButton,
                "Annuleer",
                "Let op! Je gaat nu 2x keer zo snel sparen.",
                null,
                null,
                null,
            )
    }

    /**
     * Primary and Secondary add nothing of their own; the class alone tells the two buttons apart.
     */
    class Primary(isPurchase: Boolean, action: PromptAction) :
        SavingsBoostBanner(isPurchase, action)

    class Secondary(isPurchase: Boolean, action: PromptAction) :
        SavingsBoostBanner(isPurchase, action)
}
