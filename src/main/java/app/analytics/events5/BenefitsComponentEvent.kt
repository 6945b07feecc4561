/*
 * Builds component-interaction events for two home-screen prompts, one sealed branch per prompt,
 * all reporting COMPONENT_INTERACTION. The root class fixes a base of three params: component type
 * FEATURE_REQUEST, the prompt title and section HOME. Each branch copies that base and appends the
 * prompt action. Its click object then appends link details on top. Section and action type are
 * always null.
 */
package app.analytics.events5

import app.tracking6.AnalyticsEvent as InteractionEvent
import my.ActionType
import my.AnalyticsEvent2
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentSubTypeParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventName
import my.EventParam
import my.PromptAction

sealed class BenefitsComponentEvent(title: String) : InteractionEvent, AnalyticsEvent2 {

    override val name: EventName = EventName.COMPONENT_INTERACTION

    /**
     * Initialised in the superclass constructor, so it is complete before any subclass initialiser
     * copies it; the copies are made with toMutableList, so this list itself is never changed.
     */
    val baseParams: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.FEATURE_REQUEST),
        ComponentTitleParam(title),
        ComponentSectionParam(AppScreen.HOME)
    )

    /**
     * A getter, so each read calls the clock again instead of keeping the construction time.
     */
    override val timestamp: Long
        get() = AnalyticsEvent2.Clock2.now2()

    override val section: AppSection?
        get() = null

    override val actionType: ActionType?
        get() = null

    sealed class AddBenefitsComponentEvent(action: PromptAction) : BenefitsComponentEvent(
        "voeg je bonuskaart toe"
    ) {
        /**
         * Example: DismissBenefitsComponentAddEvent yields four params, namely type
         * FEATURE_REQUEST, title "voeg je bonuskaart toe", section HOME and action DISMISS.
         */
        val actionParams: List<EventParam<*>> = baseParams.toMutableList().also { list ->
            list.add(ComponentActionParam(action))
        }

        override val params: List<EventParam<*>>
            get() = actionParams

        data object DismissBenefitsComponentAddEvent :
            AddBenefitsComponentEvent(PromptAction.DISMISS)

        object AddBenefitsAcceptEvent : AddBenefitsComponentEvent(PromptAction.ACCEPT)

        object AddBenefitsClickEvent :
            AddBenefitsComponentEvent(PromptAction.CLICK) {

            // The action param is already part of actionParams; only the link details are added.
            override val params: List<EventParam<*>> = actionParams.toMutableList().also { params ->
                params.add(ComponentSubTypeParam("link"))
                // Together with the four action params this singleton's list holds six entries,
                // built once when the object is first used.
                params.add(ComponentReferenceParam("bekijk voordelen"))
            }
        }
    }

    /**
     * Mirrors the add branch with title "activeer je bonuskaart", so the same action yields the
     * same params apart from the title.
     */
    sealed class ActivateBenefitsComponentEvent(action: PromptAction) : BenefitsComponentEvent(
        "activeer je bonuskaart"
    ) {
        val actionParams: List<EventParam<*>> = baseParams.toMutableList().also { list ->
            list.add(ComponentActionParam(action))
        }

        override val params: List<EventParam<*>>
            get() = actionParams

        data object DismissBenefitsComponentActivateEvent :
            ActivateBenefitsComponentEvent(PromptAction.DISMISS)

        object ActivateBenefitsAcceptEvent : ActivateBenefitsComponentEvent(PromptAction.ACCEPT)

        object ActivateBenefitsClickEvent :
            ActivateBenefitsComponentEvent(PromptAction.CLICK) {

            // The action param is already part of actionParams; only the link details are added.
            override val params: List<EventParam<*>> = actionParams.toMutableList().also { params ->
                params.add(ComponentSubTypeParam("link"))
                // Runs after actionParams exists, because a subclass initialiser follows its
                // parent's.
                params.add(ComponentReferenceParam("bekijk voordelen"))
            }
        }
    }
}
