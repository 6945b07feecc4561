/*
 * Builds a component-interaction event for viewing the premium upsell, tagged with the screen it
 * appears on.
 */
package app.promo.screens

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam

class ViewPremiumScreen(screenName: String) : AnalyticsEvent2 {
        override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
        /**
         * The action is the literal "view" rather than a PromptAction value, and the section is
         * "premium " plus the screen name.
         */
        override val params: List<EventParam<*>> = listOf(
            ComponentTypeParam(ComponentType.COMPONENT),
            ComponentActionParam("view"),
            ComponentTitleParam("vergroot je voordeel"),
            ComponentReferenceParam("upsell"),
            ComponentSectionParam("premium ${screenName}"),
        )
    }
