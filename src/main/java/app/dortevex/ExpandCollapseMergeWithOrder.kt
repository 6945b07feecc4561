/*
 * Reports the merge-with-order modal being expanded or collapsed, with a fixed component
 * description. Unlike its sibling events, it implements only ComponentInteraction, so it carries
 * no event name, section or parameters.
 */
package app.dortevex

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction

class ExpandCollapseMergeWithOrder(isCollapsed: Boolean) : ComponentInteraction {
   /**
    * isCollapsed true selects the collapse wording and false the expand wording; nothing else
    * depends on the flag.
    */
   override val action = ComponentInteraction.ActionType.OtherAction(
      if (isCollapsed) "collapse merge with order list" else "expand merge with order list"
   )

  override val component =
      AnalyticsComponent(
         team = ComponentTeam.ListAndOrders,
         section = Section.CheckinMergeOrder,
         componentType = ComponentType.Modal,
         subType = SubType.SubTypeButton,
         title = "Boodschappen toevoegen aan een bestaande bestelling",
      )
}
