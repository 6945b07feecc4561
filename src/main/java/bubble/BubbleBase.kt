/*
 * Base for the story bubble analytics events: it fixes the event name to a component interaction
 * and supplies the shared parameters, which subclasses extend by appending their own list to
 * super.params.
 */
package bubble

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentTypeParam
import my.CustomScreenNameParam
import my.EventParam
import app.model.Bubble

abstract class BubbleBase(bubbleType: Bubble.Type) : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    override val params: List<EventParam<*>> =
        listOf(
            ComponentTypeParam("story"),
            ComponentSectionParam(AppScreen.OBLAVIK),
            CustomScreenNameParam("/recepten"),
            ComponentSubSectionParam(
                when (bubbleType) {
                    Bubble.Type.RECIPE -> "recipe"
                    Bubble.Type.PRODUCT -> "product_bundle"
                    Bubble.Type.BONUS -> "bonuskoken_product_bundle"
                    Bubble.Type.FLEX_PAGE -> "flex_page"
                },
            ),
        )
}
