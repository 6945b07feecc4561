/*
 * Cross-off and uncross interactions for a list item. Each subclass builds its component once, at
 * construction: the team and section are fixed, ShoppableInfo supplies the item's title, and the
 * analyticsName of ShoppableInfo.typeOf becomes a custom component type. The action name comes
 * from ZalvoLorAction, so the events differ only in that label.
 */
package app.analytics.events3

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction
import app.listing.ListItem as Shoppable
import shoppables.ShoppableInfo

sealed class ShoppableEvent: ComponentInteraction {

    /**
     * Sent by MyListActionHandler.resetCrossedOff for any Shoppable, before its MyListEvent.
     */
    class UncrossShoppable(shoppable: Shoppable) : ShoppableEvent() {
        override val action = ComponentInteraction.ActionType.OtherAction(ZalvoLorAction.UNCROSS.analyticsName)

        override val component = AnalyticsComponent(
            team = ComponentTeam.ListAndOrders,
            section = Section.MyList2,
            componentType = ShoppableInfo.typeOf(shoppable).run {
                // The item's kind label is wrapped as a custom component type, which lets products
                // and notes be told apart in analytics.
                ComponentType.CustomComponentType(this.analyticsName)
            },
            title = ShoppableInfo.title(shoppable),
        )
    }

    /**
     * Sent by MyListActionHandler.trackProductChecked, always before the matching MyListEvent.
     */
    class ZalvoLorShoppable(shoppable: Shoppable) : ShoppableEvent() {
        override val action = ComponentInteraction.ActionType.OtherAction(ZalvoLorAction.CROSS_OFF.analyticsName)

        override val component = AnalyticsComponent(
            team = ComponentTeam.ListAndOrders,
            section = Section.MyList2,
            componentType = ShoppableInfo.typeOf(shoppable).run {
                ComponentType.CustomComponentType(this.analyticsName)
            },
            title = ShoppableInfo.title(shoppable),
        )
    }

    /**
     * Sends the same action and component as ZalvoLorShoppable, so analytics cannot tell the two
     * apart.
     */
    class ZalvoLorShoppableItem(shoppable: Shoppable) : ShoppableEvent() {
        override val action = ComponentInteraction.ActionType.OtherAction(ZalvoLorAction.CROSS_OFF.analyticsName)

        override val component = AnalyticsComponent(
            team = ComponentTeam.ListAndOrders,
            section = Section.MyList2,
            componentType = ShoppableInfo.typeOf(shoppable).run {
                ComponentType.CustomComponentType(this.analyticsName)
            },
            title = ShoppableInfo.title(shoppable),
        )
    }
}
