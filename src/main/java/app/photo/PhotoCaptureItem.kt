/*
 * Describes a fixed analytics interaction: a click on a regular button in the recipe home section.
 */
package app.photo

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

class PhotoCaptureItem: ComponentInteraction {

    /**
     * Built per instance from constants, so every event reports the same section, type, subtype
     * and two texts; unused slots stay null.
     */
    override val component = AnalyticsComponent(
            null,
            AnalyticsComponent.Section.RecipeHome,
            AnalyticsComponent.ComponentType.RegularButton,
            AnalyticsComponent.SubType.SubTypeButton,
            "Maak foto",
            "Wat heb je nog in huis",
            null,
            null,
            null,
    )

    override val action: ActionType = ActionType.ClickAction
}
