/*
 * Describes a user's action on a component as an analytics event. Each implementer supplies the
 * component and one ActionType. The default summary and map both delegate to
 * ComponentInteractionFormatter, so events that override them can still reuse the same formatting.
 * The map converts the component with toComponentInfo and pairs the action's analyticsName with
 * the resulting component fields.
 */
package app.analytics.event

import app.mapper.toComponentInfo

/**
 * Event fired when the user interacts with a component.
 */
interface ComponentInteraction : AnalyticsEvent {
    val component: AnalyticsComponent
    val action: ActionType

    /**
     * Each action carries two names: analyticsName becomes the map's componentAction value, while
     * toString gives the label used in the summary. For example, FailAction reports "form submit
     * error" in the map but "Fail" in the summary.
     */
    sealed class ActionType(open val analyticsName: String) {
        data object AddAction : ActionType("add") { override fun toString(): String = "Add" }
        data object RemoveAction : ActionType("remove") { override fun toString(): String = "Remove" }
        data object ScratchAction : ActionType("scratch") { override fun toString(): String = "Scratch" }
        data object DeliveredAction : ActionType("delivered") { override fun toString(): String = "Delivered" }
        data object DismissAction : ActionType("dismiss") { override fun toString(): String = "Dismiss" }
        data object SwitchAction : ActionType("switch") { override fun toString(): String = "Switch" }
        data object SwipeAction : ActionType("swipe") { override fun toString(): String = "Swipe" }
        data object ViewAction : ActionType("view") { override fun toString(): String = "View" }
        data object ShowAction : ActionType("show") { override fun toString(): String = "Show" }
        data object OpenAction : ActionType("open") { override fun toString(): String = "Open" }
        data object SubmitAction : ActionType("submit") { override fun toString(): String = "Submit" }
        data object ClickAction : ActionType("click") { override fun toString(): String = "Click" }
        data object SortAction : ActionType("sort") { override fun toString(): String = "Sort" }
        data object FilterAction : ActionType("filter") { override fun toString(): String = "Filter" }
        data object FailAction : ActionType("form submit error") { override fun toString(): String = "Fail" }
        data object SuccessAction : ActionType("form submit success") { override fun toString(): String = "Success" }
        data object CloseAction : ActionType("close") { override fun toString(): String = "Close" }
        /**
         * Covers actions not listed above. The summary shows it as Other(analyticsName=...), while
         * the map gets the given name unchanged.
         */
        data class OtherAction(override val analyticsName: String) : ActionType(analyticsName) {
            override fun toString(): String = "Other(analyticsName=$analyticsName)"
        }
    }

    override val summary: String
        get() = ComponentInteractionFormatter.describe(this)

    /**
     * This is only a default, so implementers may override it to add or change keys.
     */
    override fun toAnalyticsMap(): Map<String, String> = ComponentInteractionFormatter.toAnalyticsMap(this)

    /**
     * The summary and the map of an interaction, for the events that implement both themselves.
     */
    object ComponentInteractionFormatter {
        // Relies on each ActionType's toString, so AddAction yields "Component Interaction: Add".
        fun describe(interaction: ComponentInteraction): String = "Component Interaction: ${interaction.action}"

        /**
         * Every key is always present; null cart fields become empty strings.
         */
        fun toAnalyticsMap(interaction: ComponentInteraction): Map<String, String> {
            // The component is converted once, so all eight component fields come from the same
            // result. componentType is the only field inserted without an empty-string fallback.
            val cartComponent = interaction.component.toComponentInfo()
            return mapOf(
                "componentAction" to interaction.action.analyticsName,
                "componentSection" to (cartComponent.componentSection ?: ""),
                "componentType" to cartComponent.componentType,
                "componentSubType" to (cartComponent.componentSubType ?: ""),
                "componentInnerText" to (cartComponent.componentInnerText ?: ""),
                "componentTitle" to (cartComponent.componentTitle ?: ""),
                "componentSubTitle" to (cartComponent.componentSubTitle ?: ""),
                "componentTargetUrl" to (cartComponent.componentTargetUrl ?: ""),
                "componentAdditional" to (cartComponent.componentAdditional ?: "")
            )
        }
    }
}
