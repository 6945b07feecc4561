/*
 * Describes picking a row in the add-options bottom sheet as a menu button click in
 * Section.OblavikMyRecipes. The row chosen decides the inner text.
 */
package app.analytics.events4

import app.addoptions.AddOptionsBottomSheetRowData
import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

class ItemSelectionEvent(item: AddOptionsBottomSheetRowData) : ComponentInteraction {

    override val action: ActionType = ActionType.ClickAction
    /**
     * Built once from the row passed to the constructor.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        ComponentTeam.WhatsForDinner,
        Section.OblavikMyRecipes,
        ComponentType.Menu2,
        SubType.SubTypeButton,
        innerText = when (item) {
            // Each of the four listed rows maps to its own fixed label. Any other value falls to
            // the else branch and leaves innerText null.
            AddOptionsBottomSheetRowData.ROW_ONE -> "Eigen recept"
            AddOptionsBottomSheetRowData.ROW_TWO -> "Extern recept"
            AddOptionsBottomSheetRowData.ROW_THREE -> "Categorie"
            AddOptionsBottomSheetRowData.ROW_FOUR -> "Scan ingrediënten"
            else -> null
        },
    )
}
