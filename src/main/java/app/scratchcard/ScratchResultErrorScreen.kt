/*
 * Reports the view of an error overlay after a scratch result, choosing the reference text from
 * the card's scratch state.
 */
package app.scratchcard

import builder.formatMessage
import belvatra.BelvaTraDetailsListPresenter.ScratchState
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

internal class ScratchResultErrorScreen(timestamp: Long, list: ScratchState) : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * Built once in a run block at construction, in the same order as the standalone screens:
     * type, action, section, title, reference.
     */
    override val params: List<EventParam<*>> = run {
        val componentSection = "digital savings - ".formatMessage(timestamp)
        val componentType = ComponentTypeParam(ComponentType.OVERLAY)
        val componentAction = ComponentActionParam(PromptAction.VIEW)
        val componentSectionParam = ComponentSectionParam(componentSection)
        val componentTitleParam = ComponentTitleParam("helaas er ging iets mis")
        // The when has no else branch, so it must cover every ScratchState value, and a new value
        // will not compile until it gets a text. For example, Redeemed gives "verzilverd - helaas
        // er ging iets mis".
        val componentReferenceParam = ComponentReferenceParam(
            when (list) {
                ScratchState.Scratched -> "gekrast - helaas er ging iets mis"
                ScratchState.Redeemed -> "verzilverd - helaas er ging iets mis"
            },
        )
        listOf(componentType, componentAction, componentSectionParam, componentTitleParam, componentReferenceParam)
    }
}
