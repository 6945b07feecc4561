/*
 * Describes screen views in the QuateVel onboarding modal as component-interaction events. The
 * base builds params in a fixed order: action, shared title, shared section, per-screen reference,
 * then the modal component type. Section and action type stay null. Each nested object also
 * implements ScreenTrackable, reporting a screen view with no analytics context.
 */
package app.quatevel.tracking

import B3.AnalyticsContext
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction
import tracking.AnalyticsEventType
import app.tracking6.ScreenTrackable

/**
 * Views of the QuateVel onboarding modal. Title, section and component type are shared; the action
 * and reference vary per screen.
 */
sealed class OnboardingScreenEvent(
    componentActionParam: ComponentActionParam,
    componentReferenceParam: ComponentReferenceParam
) : AnalyticsEvent2 {

    /**
     * params is a mutable ArrayList owned by singleton objects, so any change made through it is
     * seen by every later send of that screen event.
     */
    override val params: ArrayList<EventParam<*>> = arrayListOf(
        componentActionParam,
        ComponentTitleParam("De voordelen van mijn bonus box"),
        ComponentSectionParam("mijn bonus box"),
        componentReferenceParam,
        ComponentTypeParam(ComponentType.BONUS_BOX_ONBOARDING_MODAL),
    )
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    override val section = null
    override val actionType = null

    /**
     * Both screens send the VIEW action; only the reference string tells login and activate-bonus
     * apart.
     */
    object LoginScreenEvent : OnboardingScreenEvent(
        componentActionParam = ComponentActionParam(PromptAction.VIEW),
        componentReferenceParam = ComponentReferenceParam("login")
    ), ScreenTrackable {
        override fun getIdentifierSource(): AnalyticsEventType = AnalyticsEventType.SCREEN_VIEW
        override fun getIdentifier(): AnalyticsContext? = null
    }

    object ActivateBonusScreenEvent : OnboardingScreenEvent(
        componentActionParam = ComponentActionParam(PromptAction.VIEW),
        componentReferenceParam = ComponentReferenceParam("activate bonus")
    ), ScreenTrackable {
        override fun getIdentifierSource(): AnalyticsEventType = AnalyticsEventType.SCREEN_VIEW
        override fun getIdentifier(): AnalyticsContext? = null
    }

}
